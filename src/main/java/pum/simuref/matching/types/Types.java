package pum.simuref.matching.types;

import java.util.HashMap;
import java.util.Map;

/**
 * This class gives the Java type signature, as the Java model gives it for source, of a type name of the model.
 *
 */
public class Types {

	private static final Types INSTANCE = new Types();

	private final Map<String, String> javaTypes = new HashMap<>();

	private Types() {
		// Ecore data types
		javaTypes.put("EInt", "I");
		javaTypes.put("EBoolean", "Z");
		javaTypes.put("EDouble", "D");
		javaTypes.put("EFloat", "F");
		javaTypes.put("ELong", "J");
		javaTypes.put("EShort", "S");
		javaTypes.put("EByte", "B");
		javaTypes.put("EChar", "C");
		javaTypes.put("EString", "QString;");
		// UML primitive types
		javaTypes.put("Integer", "I");
		javaTypes.put("Boolean", "Z");
		javaTypes.put("Real", "D");
		javaTypes.put("String", "QString;");
		javaTypes.put("UnlimitedNatural", "I");
	}

	/**
	 * This method returns the shared instance.
	 * @return the instance
	 */
	public static Types getInstance() {
		return INSTANCE;
	}

	/**
	 * This method returns the Java type signature for a type name of the model. Any name that is no data type is a
	 * class or interface of the model, so "Point" gives "QPoint;".
	 * 
	 * @param emfTypeName - the type name of the model
	 * @return the Java type signature
	 */
	public String getJavaTypeForEmfType(String emfTypeName) {
		return javaTypes.getOrDefault(emfTypeName, "Q" + emfTypeName + ";");
	}

}
