/*
 * Gives Querydsl paths for DateTimeCell: value as a LocalDateTime path, with createdAt, guid,
 * updatedAt and version taken from a QBaseModel built on this root. A root comes from the static
 * dateTimeCell field or a constructor.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QDateTimeCell is a Querydsl query type for DateTimeCell
 */
public class QDateTimeCell extends EntityPathBase<DateTimeCell> {

    private static final long serialVersionUID = -1179436090L;

    /**
     * Default root with the alias "dateTimeCell".
     */
    public static final QDateTimeCell dateTimeCell = new QDateTimeCell("dateTimeCell");

    /**
     * Shares this root and is declared before the copied BaseModel paths, so they are initialised
     * against it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * LocalDateTime path with no zone. Comparisons therefore run on wall-clock values, unlike the
     * ZonedDateTime audit paths createdAt and updatedAt.
     */
    public final DateTimePath<LocalDateTime> value = createDateTime("value", LocalDateTime.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root named by the given variable.
     */
    public QDateTimeCell(String variable) {
        super(DateTimeCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses an existing path's type and metadata.
     */
    public QDateTimeCell(Path<? extends DateTimeCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata from a parent path.
     */
    public QDateTimeCell(PathMetadata metadata) {
        super(DateTimeCell.class, metadata);
    }

}
