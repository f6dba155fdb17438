/*
 * Lets Querydsl queries filter StringCell rows by value and by the identity, timestamp and version
 * fields inherited from the base model. The inherited fields are references to the QBaseModel
 * instance's paths, not separate path objects.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QStringCell is a Querydsl query type for StringCell
 */
public class QStringCell extends EntityPathBase<StringCell> {

    private static final long serialVersionUID = -1468188804L;

    /**
     * Static alias stringCell, created once when the class loads.
     */
    public static final QStringCell stringCell = new QStringCell("stringCell");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Wraps the variable name as root metadata, and that name becomes the alias in the rendered
     * query.
     */
    public QStringCell(String variable) {
        super(StringCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses another path's type, which may be a StringCell subtype.
     */
    public QStringCell(Path<? extends StringCell> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStringCell(PathMetadata metadata) {
        super(StringCell.class, metadata);
    }

}
