package solutions.lunalabs.hermes.model.common.comparators;

import java.util.Comparator;

import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;

/**
 * Orders projects by start time, earliest first. Projects without a start come last.
 */
public class ProjectSimpleDtoComparator implements Comparator<ProjectSimpleDto> {

    @Override
    public int compare(ProjectSimpleDto o1, ProjectSimpleDto o2) {
        // Both projects must be non-null; only start may be null. Starts 200, null, 100 sort as
        // 100, 200, null.
        return Comparator.nullsLast(Comparator.<Long>naturalOrder()).compare(o1.getStart(), o2.getStart());
    }
}
