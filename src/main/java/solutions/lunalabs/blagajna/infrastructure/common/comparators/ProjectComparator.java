/*
 * Sorts projects by ascending getStart value using Long.compare. Projects with equal start values
 * compare as zero.
 */
package solutions.lunalabs.blagajna.infrastructure.common.comparators;

import java.util.Comparator;

import solutions.lunalabs.blagajna.model.project.Project;

public class ProjectComparator implements Comparator<Project> {

    @Override
    public int compare(Project o1, Project o2) {
        return Long.compare(o1.getStart(), o2.getStart());
    }
}
