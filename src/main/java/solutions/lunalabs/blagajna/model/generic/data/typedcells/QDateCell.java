/*
 * Provides Querydsl paths for DateCell: value as a LocalDate date path, plus createdAt, guid,
 * updatedAt and version taken from a QBaseModel sharing this root. Use the static dateCell root or
 * a constructor for another alias.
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
 * QDateCell is a Querydsl query type for DateCell
 */
public class QDateCell extends EntityPathBase<DateCell> {

    private static final long serialVersionUID = -397592871L;

    /**
     * Default root with the alias "dateCell".
     */
    public static final QDateCell dateCell = new QDateCell("dateCell");

    /**
     * Parent of the shared BaseModel paths. It is declared ahead of them so it exists when they
     * copy from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Date-only path over value. value.between(a, b) includes both end dates, and no time of day
     * is involved.
     */
    public final DatePath<LocalDate> value = createDate("value", LocalDate.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root aliased by the given name.
     */
    public QDateCell(String variable) {
        super(DateCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata of an existing path.
     */
    public QDateCell(Path<? extends DateCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata from a parent path.
     */
    public QDateCell(PathMetadata metadata) {
        super(DateCell.class, metadata);
    }

}
