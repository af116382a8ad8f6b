package pum.simuref.stubs;

import java.lang.reflect.Proxy;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.Signature;

/**
 * Stand-in for the IMethod that Eclipse's Java model gives for a method of a source file; that model needs a running
 * Eclipse workspace. It answers getElementName, getNumberOfParameters, getParameterNames and getParameterTypes, the
 * types as source signatures ("I", "QString;"); any other member throws UnsupportedOperationException.
 *
 */
public final class SourceMethod {

	private SourceMethod() {
	}

	/**
	 * This method makes the IMethod for a method given by its name and its parameters as written in Java source.
	 * 
	 * @param name - the name of the method
	 * @param parameters - the parameters, each type and name, such as "int x"
	 * @return the method
	 */
	public static IMethod create(String name, String... parameters) {
		String[] types = new String[parameters.length];
		String[] names = new String[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			int space = parameters[i].lastIndexOf(' ');
			types[i] = Signature.createTypeSignature(parameters[i].substring(0, space), false);
			names[i] = parameters[i].substring(space + 1);
		}
		return (IMethod) Proxy.newProxyInstance(IMethod.class.getClassLoader(), new Class<?>[] { IMethod.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getElementName":
						return name;
					case "getNumberOfParameters":
						return parameters.length;
					case "getParameterNames":
						return names.clone();
					case "getParameterTypes":
						return types.clone();
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

}
