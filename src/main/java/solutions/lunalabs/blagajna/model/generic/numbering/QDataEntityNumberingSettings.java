/*
 * Gives Querydsl a typed path for each persistent property of DataEntityNumberingSettings, so
 * queries refer to fields through checked members instead of string names. The static instance is
 * the default root variable. The constructors build the same paths under a chosen alias, an
 * existing path or supplied metadata. Inherited base-model properties are taken from the _super
 * path built over this instance rather than created again, so they resolve against the same root.
 */
package solutions.lunalabs.blagajna.model.generic.numbering;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QDataEntityNumberingSettings is a Querydsl query type for DataEntityNumberingSettings
 */
public class QDataEntityNumberingSettings extends EntityPathBase<DataEntityNumberingSettings> {

    private static final long serialVersionUID = -1338755116L;

    /**
     * Shared default root. A query that joins this entity to itself needs a second instance built
     * with a different variable name.
     */
    public static final QDataEntityNumberingSettings dataEntityNumberingSettings = new QDataEntityNumberingSettings("dataEntityNumberingSettings");

    /**
     * _super must be initialised before the inherited fields below. Java runs field initialisers
     * in declaration order, and those fields read from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * A comparable path rather than a simple one, so UUID values can be ordered and compared in
     * predicates.
     */
    public final ComparablePath<UUID> numberingByCellDisplayId = createComparable("numberingByCellDisplayId", UUID.class);

    public final BooleanPath numberingByFieldSeparator = createBoolean("numberingByFieldSeparator");

    public final StringPath numberingDelimiter = createString("numberingDelimiter");

    public final BooleanPath numberingEnabled = createBoolean("numberingEnabled");

    public final StringPath numberingPrefix = createString("numberingPrefix");

    /**
     * A number path allows range predicates and aggregates on the minimum width, for example
     * goe(3) or max().
     */
    public final NumberPath<Integer> numberingSeqMinPlaces = createNumber("numberingSeqMinPlaces", Integer.class);

    public final BooleanPath numberingShowYearLast = createBoolean("numberingShowYearLast");

    public final StringPath numberingSuffix = createString("numberingSuffix");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDataEntityNumberingSettings(String variable) {
        super(DataEntityNumberingSettings.class, PathMetadataFactory.forVariable(variable));
    }

    public QDataEntityNumberingSettings(Path<? extends DataEntityNumberingSettings> path) {
        // Reuses the given path's type and metadata, so the new query type points at the same
        // alias or property as that path.
        super(path.getType(), path.getMetadata());
    }

    public QDataEntityNumberingSettings(PathMetadata metadata) {
        super(DataEntityNumberingSettings.class, metadata);
    }

}
