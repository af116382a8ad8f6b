/*
 * Builds a Java method move(int a, int x, int y, String label) and a UML parameter list holding x
 * and y, then prints the map returned by each of eight RefactoringArgumentsMapUtil calls. The Java
 * side is an IMethod from SourceMethod, whose parameter types are source signatures such as "I".
 * The UML side is parameters owned by one operation and typed by Integer primitive types of one
 * package. Types maps Integer to "I", so these parameters line up with the Java int parameters.
 * The list is filled before the calls, and only calls 7 and 8 read it.
 */
package pum.simuref.example;

import java.util.List;

import org.eclipse.emf.refactor.refactorings.uml24.createclasswithattributesfromparameterlist.UmlParameterList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;

import pum.simuref.modeltocode.RefactoringArgumentsMapUtil;
import pum.simuref.stubs.SourceMethod;

/**
 * This example plays the caller of the library: it calls each of the eight jobs once and prints the map that comes
 * back, for the Java method move(int a, int x, int y, String label) whose UML operation moves x and y.
 *
 */
public class Example {

	public static void main(String[] args) {
		// Parameters a and label have no UML counterpart, so calls 7 and 8 see a method where only
		// the middle two parameters move into the object.
		IMethod method = SourceMethod.create("move", "int a", "int x", "int y", "String label");
		Package model = UMLFactory.eINSTANCE.createPackage();
		Operation operation = UMLFactory.eINSTANCE.createOperation();
		UmlParameterList umlParaList = new UmlParameterList();
		// Each createOwnedPrimitiveType call adds a new Integer type to the package, so x and y
		// have two separate type objects that share one name.
		umlParaList.getUmlParameters().add(operation.createOwnedParameter("x", model.createOwnedPrimitiveType("Integer")));
		umlParaList.getUmlParameters().add(operation.createOwnedParameter("y", model.createOwnedPrimitiveType("Integer")));

		String pullUp = "org.eclipse.jdt.ui.pull.up";
		String parameterObject = "org.eclipse.jdt.ui.introduce.parameter.object";
		System.out.println("1 default arguments: " + RefactoringArgumentsMapUtil.getDefaultMap(pullUp));
		System.out.println("2 push down of several members: " + RefactoringArgumentsMapUtil.customizeMap(
				RefactoringArgumentsMapUtil.getDefaultMap("org.eclipse.jdt.ui.push.down"), "org.eclipse.jdt.ui.push.down",
				"=p/src<shapes{Shape.java[Shape", List.of("^x", "~move")));
		// The map passed here is null, and the tests show that customizeMap then begins from the
		// pull up defaults before it adds input and element1.
		System.out.println("3 pull up of one member: "
				+ RefactoringArgumentsMapUtil.customizeMap(null, pullUp, "=p/src<shapes{Circle.java[Circle", "^x"));
		System.out.println("4 self encapsulate field: " + RefactoringArgumentsMapUtil.customizeMap(
				RefactoringArgumentsMapUtil.getDefaultMap("org.eclipse.jdt.ui.self.encapsulate"),
				"org.eclipse.jdt.ui.self.encapsulate", "=p/src<shapes{Shape.java[Shape^x", "getX", "setX"));
		System.out.println("5 introduce parameter: " + RefactoringArgumentsMapUtil.customizeMap(
				RefactoringArgumentsMapUtil.getDefaultMap("org.eclipse.jdt.ui.introduce.parameter"),
				"org.eclipse.jdt.ui.introduce.parameter", "z", "int", "/p/src/shapes/Shape.java", method));
		System.out.println("6 introduce parameter object, names: " + RefactoringArgumentsMapUtil.customizeMapIntroduceParameterObject(
				RefactoringArgumentsMapUtil.getDefaultMap(parameterObject), parameterObject, "=p/src<shapes{Shape.java[Shape~move",
				"shapes", "MoveParameter", "parameterObject"));
		// For these same arguments, the test expects the slots 0, -1, "1 x", "2 y" and 3, with a
		// count of 5: a keeps index 0, the object slot comes next, x and y become fields, and
		// label keeps index 3.
		System.out.println("7 introduce parameter object, object where the moved parameters begin: "
				+ RefactoringArgumentsMapUtil.setParameterForIntroduceParameterObject(
						RefactoringArgumentsMapUtil.getDefaultMap(parameterObject), umlParaList, method));
		System.out.println("8 introduce parameter object, object at the end: "
				+ RefactoringArgumentsMapUtil.setParameterForIntroduceParameterObjectEnd(
						RefactoringArgumentsMapUtil.getDefaultMap(parameterObject), umlParaList, method));
	}

}
