/*
 * Exposes Querydsl paths for DateRangeCell: two LocalDate paths for the range ends, and createdAt,
 * guid, updatedAt and version copied from a QBaseModel on the same root. The static dateRangeCell
 * field and the three constructors provide roots.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QDateRangeCell is a Querydsl query type for DateRangeCell
 */
public class QDateRangeCell extends EntityPathBase<DateRangeCell> {

    private static final long serialVersionUID = 1329689896L;

    /**
     * Default root with the alias "dateRangeCell".
     */
    public static final QDateRangeCell dateRangeCell = new QDateRangeCell("dateRangeCell");

    /**
     * Bound to this root and declared before the copied paths, so they refer to this alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Range start path. To find ranges that overlap [s, e], combine both ends, e.g.
     * dateFrom.loe(e).and(dateTo.goe(s)).
     */
    public final DatePath<LocalDate> dateFrom = createDate("dateFrom", LocalDate.class);

    /**
     * Range end path; nothing in this type requires it to fall on or after dateFrom.
     */
    public final DatePath<LocalDate> dateTo = createDate("dateTo", LocalDate.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root aliased by the given variable name.
     */
    public QDateRangeCell(String variable) {
        super(DateRangeCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Adopts an existing path's type and metadata.
     */
    public QDateRangeCell(Path<? extends DateRangeCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata supplied by a parent path.
     */
    public QDateRangeCell(PathMetadata metadata) {
        super(DateRangeCell.class, metadata);
    }

}
