/*
 * Checks RefactoringArgumentsMapUtil by comparing the maps it returns for each refactoring id with
 * literal maps. getDefaultMap gives per-id defaults. customizeMap picks its overload from the
 * argument types, and customizeMapIntroduceParameterObject adds names. The two setParameter
 * methods write PARAMETER_COUNT and indexed slot keys. Java methods come from SourceMethod.create,
 * and UML parameter lists come from uml(). Both draw on the shared types of one package.
 */
package pum.simuref.modeltocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.refactor.refactorings.uml24.createclasswithattributesfromparameterlist.UmlParameterList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

import pum.simuref.stubs.SourceMethod;

public class RefactoringArgumentsMapUtilTest {

	/**
	 * Each customization writes keys only when the id it gets is the one its arguments belong to,
	 * which eachCustomizationLeavesTheMapUntouchedForAnotherId relies on.
	 */
	private static final String PULL_UP = "org.eclipse.jdt.ui.pull.up";
	private static final String PUSH_DOWN = "org.eclipse.jdt.ui.push.down";
	private static final String SELF_ENCAPSULATE = "org.eclipse.jdt.ui.self.encapsulate";
	private static final String INTRODUCE_PARAMETER = "org.eclipse.jdt.ui.introduce.parameter";
	private static final String PARAMETER_OBJECT = "org.eclipse.jdt.ui.introduce.parameter.object";

	private static final Package MODEL = UMLFactory.eINSTANCE.createPackage();
	/**
	 * Types maps Integer to "I" and String to "QString;". Any other name, such as Point, maps to
	 * "Q" + name + ";", which matches the source signature SourceMethod gives for "Point p".
	 */
	private static final Type INTEGER = MODEL.createOwnedPrimitiveType("Integer");
	private static final Type STRING = MODEL.createOwnedPrimitiveType("String");
	private static final Type POINT = MODEL.createOwnedClass("Point", false);

	/** Makes the UML parameter list of an operation from name and type pairs. */
	private static UmlParameterList uml(Object... namesAndTypes) {
		// One new operation owns every parameter of the list, so list order follows argument
		// order.
		Operation operation = UMLFactory.eINSTANCE.createOperation();
		UmlParameterList list = new UmlParameterList();
		// Arguments come in name/type pairs, and an odd count throws
		// ArrayIndexOutOfBoundsException at i + 1.
		for (int i = 0; i < namesAndTypes.length; i += 2) {
			list.getUmlParameters().add(operation.createOwnedParameter((String) namesAndTypes[i], (Type) namesAndTypes[i + 1]));
		}
		return list;
	}

	/** Checks the count and each slot, given as "index" or, where a field is created, "index fieldName". */
	private static void assertSlots(Map<String, String> map, String... slots) {
		assertEquals(String.valueOf(slots.length), map.get("PARAMETER_COUNT"));
		for (int i = 0; i < slots.length; i++) {
			// "1 x" splits into ["1", "x"]: index "1", create field "true", field name "x". "3"
			// gives index "3", create field "false" and no field name (null). slots[i] is the
			// failure message, so a failing assertion names its slot.
			String[] slot = slots[i].split(" ");
			assertEquals(slots[i], slot[0], map.get("PARAMETER_IDX" + i));
			assertEquals(slots[i], String.valueOf(slot.length > 1), map.get("PARAMETER_CREATE_FIELD" + i));
			assertEquals(slots[i], slot.length > 1 ? slot[1] : null, map.get("PARAMETER_FIELD_NAME" + i));
		}
	}

	@Test
	public void defaultMapGivesTheDefaultsOfEachRefactoringAndAnEmptyModifiableMapForAnUnknownId() {
		// The pull up defaults hold exactly these seven entries, and no others.
		assertEquals(Map.of("abstract", "0", "replace", "true", "stubs", "true", "instanceof", "false", "pull", "1", "delete", "0",
				"version", "1.0"), RefactoringArgumentsMapUtil.getDefaultMap(PULL_UP));
		assertEquals("1", RefactoringArgumentsMapUtil.getDefaultMap(SELF_ENCAPSULATE).get("insertion"));
		assertEquals("true", RefactoringArgumentsMapUtil.getDefaultMap(PARAMETER_OBJECT).get("top_level"));
		assertEquals("300 0", RefactoringArgumentsMapUtil.getDefaultMap(INTRODUCE_PARAMETER).get("selection"));
		// Push down has only a version default, so the next test's expected map is that entry plus
		// the written keys.
		assertEquals(Map.of("version", "1.0"), RefactoringArgumentsMapUtil.getDefaultMap(PUSH_DOWN));
		assertEquals("true", RefactoringArgumentsMapUtil.getDefaultMap("org.eclipse.jdt.ui.rename.field").get("references"));

		Map<String, String> unknown = RefactoringArgumentsMapUtil.getDefaultMap("org.eclipse.jdt.ui.move");
		assertTrue(unknown.isEmpty());
		// The map returned for an unknown id is empty but still accepts put, so a caller can fill
		// it.
		unknown.put("input", "x");
		assertEquals("x", unknown.get("input"));
	}

	@Test
	public void pushDownOfSeveralMembersWritesElementsAndPushFlags() {
		// The list overload numbers its keys from 1, writing element1 and push1 for "^x" and
		// element2 and push2 for "~move", each push flag "true".
		Map<String, String> map = RefactoringArgumentsMapUtil.customizeMap(RefactoringArgumentsMapUtil.getDefaultMap(PUSH_DOWN),
				PUSH_DOWN, "[Shape", List.of("^x", "~move"));
		assertEquals(Map.of("version", "1.0", "input", "[Shape", "element1", "^x", "push1", "true", "element2", "~move", "push2", "true"),
				map);
	}

	@Test
	public void pullUpOfOneMemberStartsFromTheDefaultsWhenTheMapIsNullOrEmpty() {
		Map<String, String> expected = RefactoringArgumentsMapUtil.getDefaultMap(PULL_UP);
		expected.put("input", "[Circle");
		expected.put("element1", "^x");
		// Null and empty maps give the same result, and unlike push down no push flag is written.
		assertEquals(expected, RefactoringArgumentsMapUtil.customizeMap(null, PULL_UP, "[Circle", "^x"));
		assertEquals(expected, RefactoringArgumentsMapUtil.customizeMap(new HashMap<>(), PULL_UP, "[Circle", "^x"));
	}

	@Test
	public void selfEncapsulateWritesInputGetterAndSetter() {
		// Unlike pull up, an empty map here takes no defaults: the result holds only the three
		// written keys, without insertion.
		Map<String, String> map = RefactoringArgumentsMapUtil.customizeMap(new HashMap<>(), SELF_ENCAPSULATE, "^x", "getX", "setX");
		assertEquals(Map.of("input", "^x", "getter", "getX", "setter", "setX"), map);
	}

	@Test
	public void introduceParameterWritesTheTypeNamesOfTheMethodsParameters() {
		IMethod method = SourceMethod.create("setup", "int x", "boolean flag", "Queue jobs", "String label");
		Map<String, String> map = RefactoringArgumentsMapUtil.customizeMap(new HashMap<>(), INTRODUCE_PARAMETER, "z", "int",
				"/Shape.java", method);
		// Parameter i+1 is written as "type name i type name false", with type names decoded from
		// the signatures. The added parameter takes the next number with index -1, "{added}" in
		// place of type and name, and an empty default5.
		assertEquals(Map.of("argument", "z", "input", "/Shape.java", "name", "setup", "parameter1", "int x 0 int x false",
				"parameter2", "boolean flag 1 boolean flag false", "parameter3", "Queue jobs 2 Queue jobs false", "parameter4",
				"String label 3 String label false", "parameter5", "{added} {added} -1 int z false", "default5", ""), map);
	}

	@Test
	public void introduceParameterObjectWritesItsNames() {
		Map<String, String> map = RefactoringArgumentsMapUtil.customizeMapIntroduceParameterObject(new HashMap<>(), PARAMETER_OBJECT,
				"~move", "shapes", "MoveParameter", "parameterObject");
		assertEquals(Map.of("package_name", "shapes", "class_name", "MoveParameter", "input", "~move", "parameter_name",
				"parameterObject"), map);
	}

	@Test
	public void eachCustomizationLeavesTheMapUntouchedForAnotherId() {
		Map<String, String> expected = RefactoringArgumentsMapUtil.getDefaultMap(PULL_UP);
		Map<String, String> map = RefactoringArgumentsMapUtil.getDefaultMap(PULL_UP);
		// The argument shapes match overloads whose ids differ from PULL_UP or SELF_ENCAPSULATE as
		// given, so none of these four calls writes a key.
		RefactoringArgumentsMapUtil.customizeMap(map, SELF_ENCAPSULATE, "[Shape", List.of("^x"));
		RefactoringArgumentsMapUtil.customizeMap(map, PULL_UP, "^x", "getX", "setX");
		RefactoringArgumentsMapUtil.customizeMap(map, PULL_UP, "z", "int", "/Shape.java", SourceMethod.create("move", "int x"));
		RefactoringArgumentsMapUtil.customizeMapIntroduceParameterObject(map, PULL_UP, "~move", "shapes", "MoveParameter", "o");
		assertEquals(expected, map);
	}

	@Test
	public void parameterObjectWhereTheMovedParametersBeginMatchesByTypeAndNameInOrder() {
		// Four Java parameters plus the object give a count of 5: a stays at 0, the object takes
		// -1, x and y become fields at 1 and 2, and label stays at 3.
		assertSlots(RefactoringArgumentsMapUtil.setParameterForIntroduceParameterObject(new HashMap<>(),
				uml("x", INTEGER, "y", INTEGER), SourceMethod.create("move", "int a", "int x", "int y", "String label")),
				"0", "-1", "1 x", "2 y", "3");
		// When the moved parameter is first, the expected x slot comes before the object slot.
		assertSlots(RefactoringArgumentsMapUtil.setParameterForIntroduceParameterObject(new HashMap<>(), uml("x", INTEGER),
				SourceMethod.create("move", "int x", "int y", "String label")), "0 x", "-1", "1", "2");
		assertSlots(RefactoringArgumentsMapUtil.setParameterForIntroduceParameterObject(new HashMap<>(),
				uml("x", INTEGER, "y", INTEGER, "z", INTEGER), SourceMethod.create("move", "int x", "int y", "int z")),
				"0 x", "-1", "1 y", "2 z");
	}

	@Test
	public void parameterObjectAtTheEndWhenSomeOrAllParametersMove() {
		// Only p and label move: a stays at 0, p becomes a field at 1, the object slot -1 sits
		// before label, and label becomes a field at 2.
		assertSlots(RefactoringArgumentsMapUtil.setParameterForIntroduceParameterObjectEnd(new HashMap<>(),
				uml("p", POINT, "label", STRING), SourceMethod.create("draw", "int a", "Point p", "String label")),
				"0", "1 p", "-1", "2 label");
		// When every parameter moves, the object slot is expected first, with x and y as fields
		// after it.
		assertSlots(RefactoringArgumentsMapUtil.setParameterForIntroduceParameterObjectEnd(new HashMap<>(),
				uml("x", INTEGER, "y", INTEGER), SourceMethod.create("move", "int x", "int y")), "-1", "0 x", "1 y");
	}

}
