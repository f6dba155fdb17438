/*
 * Supplies Querydsl paths for ComboboxCell: a string path for the selected value, and createdAt,
 * guid, updatedAt and version borrowed from a QBaseModel attached to the same root. Roots come
 * from the static comboboxCell field or from the constructors for other aliases.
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
 * QComboboxCell is a Querydsl query type for ComboboxCell
 */
public class QComboboxCell extends EntityPathBase<ComboboxCell> {

    private static final long serialVersionUID = -224557912L;

    /**
     * Default root with the alias "comboboxCell".
     */
    public static final QComboboxCell comboboxCell = new QComboboxCell("comboboxCell");

    /**
     * Bound to this path and declared before the fields copied from it, so those paths are set up
     * against this alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * String path to value, allowing eq, in or like filters, e.g. value.in("a", "b") matches cells
     * holding either option.
     */
    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root named by the given variable.
     */
    public QComboboxCell(String variable) {
        super(ComboboxCell.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses an existing path's type and metadata.
     */
    public QComboboxCell(Path<? extends ComboboxCell> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Wraps metadata given by a parent path.
     */
    public QComboboxCell(PathMetadata metadata) {
        super(ComboboxCell.class, metadata);
    }

}
