/*
 * Empty class with no fields or methods.
 */
package solutions.lunalabs.hermes.model.project.workorder;

public class ConstructionSiteSortInfo {
}
