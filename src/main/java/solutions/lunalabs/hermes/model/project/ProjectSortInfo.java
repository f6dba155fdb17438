/*
 * Empty class with no fields or annotations, only the implicit constructor.
 */
package solutions.lunalabs.hermes.model.project;

public class ProjectSortInfo {
}
