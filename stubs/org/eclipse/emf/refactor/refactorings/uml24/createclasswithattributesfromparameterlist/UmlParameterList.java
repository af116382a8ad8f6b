package org.eclipse.emf.refactor.refactorings.uml24.createclasswithattributesfromparameterlist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Parameter;

/**
 * Stand-in for EMF Refactor's UmlParameterList, which the host hands in and no registry here serves.
 * It holds the UML parameters of an operation, in the operation's order.
 *
 */
public class UmlParameterList {

	private final List<Parameter> umlParameters = new ArrayList<>();

	/**
	 * This method returns the UML parameters, a list that the caller fills.
	 * @return the modifiable list of UML parameters
	 */
	public List<Parameter> getUmlParameters() {
		return umlParameters;
	}

}
