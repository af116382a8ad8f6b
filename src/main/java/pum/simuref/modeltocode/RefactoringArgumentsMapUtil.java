package pum.simuref.modeltocode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.refactor.refactorings.uml24.createclasswithattributesfromparameterlist.UmlParameterList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Parameter;

import pum.simuref.matching.types.Types;

/**
 * This class is used to generate the specific Map of the refactoring to generate the Parameters for the launch configuration of the refactoring.
 *
 */
public class RefactoringArgumentsMapUtil {

	/**
	 * This method returns the default Map for each refactoring.
	 * @param refactoringId
	 * @return
	 */
	public static Map<String, String> getDefaultMap(String refactoringId) {
		Map<String, String> resultMap = new HashMap<>();

		// Ids must match exactly. An unknown id gives an empty, modifiable map.
		if (refactoringId.equals("org.eclipse.jdt.ui.pull.up")) {
			resultMap.put("abstract", "0");
			resultMap.put("replace", "true");
			resultMap.put("stubs", "true");
			resultMap.put("instanceof", "false");
			resultMap.put("pull", "1");
			resultMap.put("delete", "0");
			resultMap.put("version", "1.0");
		}

		if (refactoringId.equals("org.eclipse.jdt.ui.self.encapsulate")) {
			resultMap.put("insertion", "1");
			resultMap.put("visibility", "1");
			resultMap.put("declaring", "true");
			resultMap.put("comments", "false");
			resultMap.put("version", "1.0");
		}

		if (refactoringId.equals("org.eclipse.jdt.ui.introduce.parameter.object")) {
			resultMap.put("top_level", "true");
			resultMap.put("deprecate_delegate", "true");
			resultMap.put("version", "1.0");
			resultMap.put("delegate", "false");
			resultMap.put("setters", "false");
			resultMap.put("getters", "false");
		}

		if (refactoringId.equals("org.eclipse.jdt.ui.introduce.parameter")) {
			resultMap.put("deprecate", "true");
			resultMap.put("selection", "300 0");
			resultMap.put("delegate", "false");
			resultMap.put("version", "1.0");
		}

		if (refactoringId.equals("org.eclipse.jdt.ui.push.down")) {
			resultMap.put("version", "1.0");
		}

		if (refactoringId.equals("org.eclipse.jdt.ui.rename.field")) {
			resultMap.put("references", "true");
			resultMap.put("textual", "false");
			resultMap.put("getter", "false");
			resultMap.put("deprecate", "true");
			resultMap.put("setter", "false");
			resultMap.put("version", "1.0");
			resultMap.put("delegate", "false");
		}

		return resultMap;
	}

	/**
	 * This method customizes the default map for the pull up and push down refactorings.
	 * So each element in the list will be moved to the super class or the sub classes.
	 * 
	 * @param defaultMap - the default map
	 * @param refactoringId - the refactoring id
	 * @param input - the input class where the elements shall be moved from
	 * @param elements - the list of elements that have to be moved
	 * @return - the customized map
	 */
	public static Map<String, String> customizeMap(Map<String, String> defaultMap, String refactoringId, String input, List<String> elements) {
		if (refactoringId.equals("org.eclipse.jdt.ui.pull.up")) {
			defaultMap.put("input", input);
			int i = 1;
			for (String s : elements) {
				// Element keys start at 1, giving element1..elementN in list order. An empty list
				// leaves only "input".
				defaultMap.put("element" + i, s);
				i++;
			}
		}

		if (refactoringId.equals("org.eclipse.jdt.ui.push.down")) {
			defaultMap.put("input", input);
			int i = 1;
			for (String s : elements) {
				defaultMap.put("element" + i, s);
				// Push down also needs a matching pushN=true flag for each element.
				defaultMap.put("push" + i, "true");
				i++;
			}
			return defaultMap;
		}

		return defaultMap;
	}

	/**
	 * This method customizes the default Map for the self encapsulate refactoring.
	 * 
	 * @param defaultMap - the default Map
	 * @param refactoringId - the refactoring id
	 * @param input - the input class for this refactoring
	 * @param getterName - the getter name of the field
	 * @param setterName - the setter name of the field
	 * @return - the customized Map
	 */
	public static Map<String, String> customizeMap(Map<String, String> defaultMap, String refactoringId, String input,
			String getterName, String setterName) {
		// The map is changed only for the self encapsulate id. For any other id it is returned
		// untouched.
		if (refactoringId.equals("org.eclipse.jdt.ui.self.encapsulate")) {
			defaultMap.put("input", input);
			defaultMap.put("getter", getterName);
			defaultMap.put("setter", setterName);
		}
		return defaultMap;
	}

	/**
	 * This method customizes the default map for the introduce parameter refactoring.
	 * 
	 * @param defaultMap - the default map
	 * @param refactoringId - the refactoring id
	 * @param paramName - the name of the parameter which shall be introduced
	 * @param paramType - the type of the parameter which shall be introduced
	 * @param input - the input class of this refactoring
	 * @param method - the method where the parameter shall be introduced
	 * @return the customized map
	 */
	public static Map<String, String> customizeMap(Map<String, String> defaultMap, String refactoringId, String paramName,
			String paramType, String input, IMethod method) {
		if (refactoringId.equals("org.eclipse.jdt.ui.introduce.parameter")) {
			int count = method.getNumberOfParameters();
			defaultMap.put("argument", paramName);
			defaultMap.put("input", input);
			defaultMap.put("name", method.getElementName());
			// The added parameter gets an empty default value under the same count+1 numbering.
			defaultMap.put("default" + (count + 1), "");

			try {
				String[] paramNames = method.getParameterNames();
				String[] paramTypes = method.getParameterTypes();
				String temp = "";
				for (int i = 0; i < count; i++) {
					// TODO: type löschen?
					temp = mapClearType(paramTypes[i]) + " " + paramNames[i] + " ";
					// Each entry repeats "type name", as in "int count 0 int count false" for
					// parameter 0.
					temp = temp + i + " " + temp + "false";
					defaultMap.put("parameter" + (i + 1), temp);
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}

			// The added parameter always goes after the existing ones, as slot count+1, with index
			// -1. It is written even if reading the parameter names failed, and in that case the
			// existing entries are missing.
			defaultMap.put("parameter" + (count + 1), "{added} {added} -1 " + paramType + " " + paramName + " false");
		}

		return defaultMap;
	}

	/**
	 * This method maps the types of the method into the right type for the introduce parameter refactoring
	 * 
	 * @param input  - the current type
	 * @return the mapped type
	 */
	private static String mapClearType(String input) {
		// The type name of the signature, so "I" becomes "int" and "QString;" becomes "String".
		return Signature.toString(input);
	}

	/**
	 * This method fills the map for the introduce parameter object refactoring
	 * 
	 * @param defaultMap - the default map
	 * @param refactoringId - the refactoring id
	 * @param input - the input class of the refactoring
	 * @param packageName - the package name for the object
	 * @param className - the class name for the object
	 * @param parameterName - the name of the parameter for the new parameter object
	 * @return the customized map
	 */
	public static Map<String, String> customizeMapIntroduceParameterObject(Map<String, String> defaultMap, String refactoringId,
			String input, String packageName, String className, String parameterName) {
		// The map is changed only for the introduce parameter object id.
		if (refactoringId.equals("org.eclipse.jdt.ui.introduce.parameter.object")) {
			defaultMap.put("package_name", packageName);
			defaultMap.put("class_name", className);
			defaultMap.put("input", input);
			defaultMap.put("parameter_name", parameterName);
		}
		return defaultMap;
	}

	/**
	 * This method defines which parameters of the java method shall be included in the parameter object. (beginning)
	 * With the information of the match between UML and java it is possible to get the right order of the
	 * Java parameters with the UML information. The new parameter object gets the index -1.
	 * 
	 * @param defaultMap - the default map
	 * @param umlParaList - the UML parameter list with information of the parameters which shall be included in the object
	 * @param method - the method to get the types and the names of the paramaeters
	 * @return the customized map
	 */
	public static Map<String, String> setParameterForIntroduceParameterObject(Map<String, String> defaultMap, UmlParameterList umlParaList,
			IMethod method) {
		int parameterCount = method.getNumberOfParameters() + 1;
		// The count includes the extra slot for the new object.
		defaultMap.put("PARAMETER_COUNT", String.valueOf(parameterCount));

		String[] javaTypes = method.getParameterTypes();
		String[] names = null;
		try {
			names = method.getParameterNames();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		int newPosition = 0;
		int umlListCount = 0;
		boolean objectSlotWritten = false;

		// Slots run from 0 to n, one more than the Java parameter count, because the new object
		// takes a slot. A match writes two slots in one pass, so newPosition only reaches n-1. For
		// example, with three Java parameters where only the one at index 1 matches, the result is
		// slot0=0 (no field), slot1=-1, slot2=1 (field) and slot3=2. With no match, newPosition
		// reaches n and that last slot is left for the new object.
		for (int i = 0; i < parameterCount; i++) {
			// UML parameters are matched in order, by both type and name, as long as any are left.
			// objectSlotWritten makes sure the -1 slot for the new object is written only once, at the
			// first match.
			boolean match = false;
			if (umlListCount < umlParaList.getUmlParameters().size() && newPosition < javaTypes.length) {
				Parameter p = umlParaList.getUmlParameters().get(umlListCount);
				match = javaTypes[newPosition].equals(Types.getInstance().getJavaTypeForEmfType(p.getType().getName()))
						&& names[newPosition].equals(p.getName());
			}
			if (!objectSlotWritten && match) {
				objectSlotWritten = true;
				umlListCount++;
				// If the match is at index 0, the matched parameter comes first and the object
				// follows. Otherwise the object goes before the matched parameter.
				if (i == 0) { // first parameter matches: it comes before the new object
					defaultMap.put("PARAMETER_IDX" + i, String.valueOf(newPosition));
					defaultMap.put("PARAMETER_CREATE_FIELD" + i, "true");
					defaultMap.put("PARAMETER_FIELD_NAME" + i, names[newPosition]);

					// add the new element to the introduced object
					i++;
					defaultMap.put("PARAMETER_IDX" + i, "-1");
					defaultMap.put("PARAMETER_CREATE_FIELD" + i, "false");
				} else {
					defaultMap.put("PARAMETER_IDX" + i, "-1");
					defaultMap.put("PARAMETER_CREATE_FIELD" + i, "false");

					i++;
					defaultMap.put("PARAMETER_IDX" + i, String.valueOf(newPosition));
					defaultMap.put("PARAMETER_CREATE_FIELD" + i, "true");
					defaultMap.put("PARAMETER_FIELD_NAME" + i, names[newPosition]);
				}
			}

			else if (match) {
				umlListCount++;
				defaultMap.put("PARAMETER_IDX" + i, String.valueOf(newPosition));
				defaultMap.put("PARAMETER_CREATE_FIELD" + i, "true");
				defaultMap.put("PARAMETER_FIELD_NAME" + i, names[newPosition]);
			} else {
				defaultMap.put("PARAMETER_IDX" + i, String.valueOf(newPosition < javaTypes.length ? newPosition : -1));
				defaultMap.put("PARAMETER_CREATE_FIELD" + i, "false");
			}
			System.out.println("---- Map ----");
			System.out.println(defaultMap);
			newPosition++;
		}

		return defaultMap;
	}

	/**
	 * This method defines which parameters of the java method shall be included in the parameter object. (end)
	 * With the information of the match between UML and java it is possible to get the right order of the
	 * Java parameters with the UML information. 
	 * 
	 * @param defaultMap - the default map
	 * @param umlParaList - the UML parameter list with information of the parameters which shall be included in the object
	 * @param method - the method to get the types and the names of the paramaeters
	 * @return the customized map
	 */
	public static Map<String, String> setParameterForIntroduceParameterObjectEnd(Map<String, String> defaultMap,
			UmlParameterList umlParaList, IMethod method) {
		int parameterCount = method.getNumberOfParameters();
		// The count includes the extra slot for the new object, not only the old parameters.
		defaultMap.put("PARAMETER_COUNT", String.valueOf(parameterCount + 1));

		String[] javaTypes = method.getParameterTypes();
		String[] names = null;
		try {
			names = method.getParameterNames();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		ArrayList<Integer> positionsUmlElementsInJava = new ArrayList<>();
		ArrayList<Integer> elementsToStay = new ArrayList<>();
		int counterFoundElement = 0;
		// UML parameters are matched in order, by both type and name. Once a Java parameter is
		// skipped, it stays in the method signature.
		for (int i = 0; i < method.getNumberOfParameters(); i++) {
			if (counterFoundElement < umlParaList.getUmlParameters().size()) {
				Parameter p = umlParaList.getUmlParameters().get(counterFoundElement);
				if (javaTypes[i].equals(Types.getInstance().getJavaTypeForEmfType(p.getType().getName())) && names[i].equals(p.getName())) {
					positionsUmlElementsInJava.add(i);
					counterFoundElement++;
				} else {
					elementsToStay.add(i);
				}
			} else {
				elementsToStay.add(i);
			}
		}
		System.out.println(positionsUmlElementsInJava);

		// check if the size of the old parameters is the same as there are elements to add
		if (parameterCount == umlParaList.getUmlParameters().size()) {
			// add the new element to the introduced object
			defaultMap.put("PARAMETER_IDX" + 0, "-1");
			defaultMap.put("PARAMETER_CREATE_FIELD" + 0, "false");

			for (int i = 1; i <= parameterCount; i++) {
				defaultMap.put("PARAMETER_IDX" + i, String.valueOf(i - 1));
				defaultMap.put("PARAMETER_CREATE_FIELD" + i, "true");
				defaultMap.put("PARAMETER_FIELD_NAME" + i, names[i - 1]);
			}

			return defaultMap;
		}

		int intElementsToStay = elementsToStay.size();
		// Parameters that stay fill the first slots in their original order. remove(0) takes them
		// in that order, the same as get(i) would.
		for (int i = 0; i < intElementsToStay; i++) {
			defaultMap.put("PARAMETER_IDX" + i, String.valueOf(elementsToStay.remove(0)));
			defaultMap.put("PARAMETER_CREATE_FIELD" + i, "false");
		}

		int intPositionsUmlElementsInJava = positionsUmlElementsInJava.size();
		// Runs one more time than there are matched parameters so the object has a slot. The
		// object lands right after the first moved parameter. For example, with four parameters
		// where Java indexes 2 and 3 move, the result is 0, 1, 2 (field), -1, 3 (field). With no
		// matched parameter, the object takes the one slot after those that stay.
		for (int i = 0; i <= intPositionsUmlElementsInJava; i++) {
			if (i == 1 || positionsUmlElementsInJava.isEmpty()) {
				// add the new element to the introduced object
				defaultMap.put("PARAMETER_IDX" + (intElementsToStay + i), "-1");
				defaultMap.put("PARAMETER_CREATE_FIELD" + (intElementsToStay + i), "false");
			} else {
				// The i == 1 pass removes nothing, so remove(0) always yields the next matched
				// index in order.
				int index = positionsUmlElementsInJava.remove(0);
				defaultMap.put("PARAMETER_IDX" + (intElementsToStay + i), String.valueOf(index));
				defaultMap.put("PARAMETER_CREATE_FIELD" + (intElementsToStay + i), "true");
				defaultMap.put("PARAMETER_FIELD_NAME" + (intElementsToStay + i), names[index]);
			}
		}

		return defaultMap;
	}

	/////////////////////////////////////////////
	// Overloaded methods (general use)
	/////////////////////////////////////////////

	/**
	 * This method customize the default Map.
	 * 
	 * @param defaultMap - the default Map
	 * @param refactoringId - the refactoring id
	 * @param input - the input class of this refactoring
	 * @param element - the key of the element
	 * @return the customized default map
	 */
	public static Map<String, String> customizeMap(Map<String, String> defaultMap, String refactoringId, String input, String element) {
		// if current map is empty or null --> get default map
		if (defaultMap == null || defaultMap.isEmpty()) {
			defaultMap = getDefaultMap(refactoringId);
		}
		List<String> tempList = new ArrayList<>();
		tempList.add(element);

		// Only the pull up and push down ids add entries for this single element. Any other id
		// returns the map with no element keys.
		return customizeMap(defaultMap, refactoringId, input, tempList);
	}

}
