/*
 * Exposes SimpleListableCellEntry as flat Querydsl paths: UUIDs for the cell, its row and its cell
 * display, a cell-type enum, and two text values. With no relations and no base-model wrapper, it
 * keeps no PathInits, and each constructor calls EntityPathBase directly.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSimpleListableCellEntry is a Querydsl query type for SimpleListableCellEntry
 */
public class QSimpleListableCellEntry extends EntityPathBase<SimpleListableCellEntry> {

    private static final long serialVersionUID = -1480456440L;

    public static final QSimpleListableCellEntry simpleListableCellEntry = new QSimpleListableCellEntry("simpleListableCellEntry");

    public final ComparablePath<java.util.UUID> cellDisplayGuid = createComparable("cellDisplayGuid", java.util.UUID.class);

    /**
     * Both cellFilterValue and cellValue are string paths, so ordering on them is lexical. For
     * example, "10" sorts before "9".
     */
    public final StringPath cellFilterValue = createString("cellFilterValue");

    public final ComparablePath<java.util.UUID> cellGuid = createComparable("cellGuid", java.util.UUID.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.DataEntryType> cellType = createEnum("cellType", solutions.lunalabs.hermes.enums.DataEntryType.class);

    public final StringPath cellValue = createString("cellValue");

    /**
     * rowGuid and cellDisplayGuid are plain UUID columns, not relation paths, so matching them to
     * rows or displays is an id comparison.
     */
    public final ComparablePath<java.util.UUID> rowGuid = createComparable("rowGuid", java.util.UUID.class);

    public QSimpleListableCellEntry(String variable) {
        super(SimpleListableCellEntry.class, PathMetadataFactory.forVariable(variable));
    }

    public QSimpleListableCellEntry(Path<? extends SimpleListableCellEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSimpleListableCellEntry(PathMetadata metadata) {
        super(SimpleListableCellEntry.class, metadata);
    }

}
