/*
 * Gives Querydsl typed access to DayVisibility, with one BooleanPath for each weekday so queries
 * can test each day's flag. It extends BeanPath rather than EntityPathBase. Its three constructors
 * build a root path from a variable name, reuse another path's type and metadata, or attach under
 * given metadata.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;

/**
 * QDayVisibility is a Querydsl query type for DayVisibility
 */
public class QDayVisibility extends BeanPath<DayVisibility> {

    private static final long serialVersionUID = 23156300L;

    /**
     * This is a shared default instance with the variable name dayVisibility. Create another
     * instance with a different name to refer to the type twice in one query.
     */
    public static final QDayVisibility dayVisibility = new QDayVisibility("dayVisibility");

    /**
     * Each string passed to createBoolean must equal the matching DayVisibility property name, or
     * the path cannot be resolved when the query runs.
     */
    public final BooleanPath friday = createBoolean("friday");

    public final BooleanPath monday = createBoolean("monday");

    public final BooleanPath saturday = createBoolean("saturday");

    public final BooleanPath sunday = createBoolean("sunday");

    public final BooleanPath thursday = createBoolean("thursday");

    public final BooleanPath tuesday = createBoolean("tuesday");

    public final BooleanPath wednesday = createBoolean("wednesday");

    public QDayVisibility(String variable) {
        super(DayVisibility.class, PathMetadataFactory.forVariable(variable));
    }

    public QDayVisibility(Path<? extends DayVisibility> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * This constructor is used when the path sits under a parent path; the metadata supplies the
     * parent and the property name.
     */
    public QDayVisibility(PathMetadata metadata) {
        super(DayVisibility.class, metadata);
    }
}
