/*
 * Exposes SimpleListableRowEntry as flat Querydsl paths, whose cells list holds
 * QSimpleListableCellEntry elements. Unlike RowEntry, it has no base-model wrapper: createdAt is
 * its own column, and a row refers to its data entity only through the dataEntityGuid UUID.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QSimpleListableRowEntry is a Querydsl query type for SimpleListableRowEntry
 */
public class QSimpleListableRowEntry extends EntityPathBase<SimpleListableRowEntry> {

    private static final long serialVersionUID = 1166921952L;

    public static final QSimpleListableRowEntry simpleListableRowEntry = new QSimpleListableRowEntry("simpleListableRowEntry");

    /**
     * DIRECT2 is passed for the elements even though this type keeps no INITS.
     * QSimpleListableCellEntry has no relations, so this setting builds nothing extra.
     */
    public final ListPath<SimpleListableCellEntry, QSimpleListableCellEntry> cells = this.<SimpleListableCellEntry, QSimpleListableCellEntry>createList("cells", SimpleListableCellEntry.class, QSimpleListableCellEntry.class, PathInits.DIRECT2);

    /**
     * createdAt is created here instead of being taken from a _super path, so it is not shared
     * with any base-model path object.
     */
    public final DateTimePath<java.time.ZonedDateTime> createdAt = createDateTime("createdAt", java.time.ZonedDateTime.class);

    public final ComparablePath<java.util.UUID> dataEntityGuid = createComparable("dataEntityGuid", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> rowGuid = createComparable("rowGuid", java.util.UUID.class);

    public QSimpleListableRowEntry(String variable) {
        super(SimpleListableRowEntry.class, PathMetadataFactory.forVariable(variable));
    }

    public QSimpleListableRowEntry(Path<? extends SimpleListableRowEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSimpleListableRowEntry(PathMetadata metadata) {
        super(SimpleListableRowEntry.class, metadata);
    }

}
