/*
 * Exposes ShowOnCellDisplayFilter as a BeanPath rather than an EntityPathBase, so it describes a
 * non-entity value that is reached through its owner's path. It has no relations and keeps no
 * PathInits, and every constructor hands the type and metadata straight to BeanPath.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QShowOnCellDisplayFilter is a Querydsl query type for ShowOnCellDisplayFilter
 */
public class QShowOnCellDisplayFilter extends BeanPath<ShowOnCellDisplayFilter> {

    private static final long serialVersionUID = -1624156994L;

    public static final QShowOnCellDisplayFilter showOnCellDisplayFilter = new QShowOnCellDisplayFilter("showOnCellDisplayFilter");

    /**
     * Each element is a plain String, exposed as a StringPath, so membership tests compare by
     * string equality.
     */
    public final ListPath<String, StringPath> selectedValues = this.<String, StringPath>createList("selectedValues", String.class, StringPath.class, PathInits.DIRECT2);

    /**
     * This is a single UUID column, compared by value rather than joined.
     */
    public final ComparablePath<java.util.UUID> showFilterDeciderCdId = createComparable("showFilterDeciderCdId", java.util.UUID.class);

    public QShowOnCellDisplayFilter(String variable) {
        super(ShowOnCellDisplayFilter.class, PathMetadataFactory.forVariable(variable));
    }

    public QShowOnCellDisplayFilter(Path<? extends ShowOnCellDisplayFilter> path) {
        super(path.getType(), path.getMetadata());
    }

    public QShowOnCellDisplayFilter(PathMetadata metadata) {
        super(ShowOnCellDisplayFilter.class, metadata);
    }

}
