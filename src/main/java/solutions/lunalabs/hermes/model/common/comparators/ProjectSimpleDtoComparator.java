package solutions.lunalabs.hermes.model.common.comparators;

import java.util.Comparator;

import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;

/**
 * Orders projects by start time, earliest first. If either start is null the pair counts as equal.
 */
public class ProjectSimpleDtoComparator implements Comparator<ProjectSimpleDto> {

    @Override
    public int compare(ProjectSimpleDto o1, ProjectSimpleDto o2) {
        if (o1.getStart() == null || o2.getStart() == null) {
            return 0;
        }
        return Long.compare(o1.getStart(), o2.getStart());
    }
}
