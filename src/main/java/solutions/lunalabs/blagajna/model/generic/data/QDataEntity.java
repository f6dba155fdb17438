/*
 * Query paths for DataEntity: string, boolean, enum and UUID columns, the inherited base columns
 * through a shared QBaseModel, and one relation to numbering settings from another package. Every
 * constructor leads to the last one. That one builds numberingSettings only when the given
 * PathInits include it, and otherwise leaves it null.
 */
package solutions.lunalabs.blagajna.model.generic.data;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QDataEntity is a Querydsl query type for DataEntity
 */
public class QDataEntity extends EntityPathBase<DataEntity> {

    private static final long serialVersionUID = -695264661L;

    /**
     * From the root dataEntity, numberingSettings is built. Reached through
     * QCellDisplay.dataEntity with one level of depth left, it is built too. Reached with no depth
     * left, as under cellEntry.cellDisplay.dataEntity, it is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QDataEntity dataEntity = new QDataEntity("dataEntity");

    /**
     * Must stay above createdAt, guid, updatedAt and version, which are read from it during field
     * initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath adaptIconForMobile = createBoolean("adaptIconForMobile");

    public final BooleanPath ascending = createBoolean("ascending");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath imageBase64 = createString("imageBase64");

    public final EnumPath<solutions.lunalabs.hermes.enums.Module> module = createEnum("module", solutions.lunalabs.hermes.enums.Module.class);

    public final StringPath name = createString("name");

    public final solutions.lunalabs.blagajna.model.generic.numbering.QDataEntityNumberingSettings numberingSettings;

    public final StringPath privilegeToEditExportText = createString("privilegeToEditExportText");

    public final StringPath privilegeToEditText = createString("privilegeToEditText");

    public final StringPath privilegeToViewText = createString("privilegeToViewText");

    /**
     * A plain comparable UUID column, not a relation path. It can be compared and sorted on, but
     * not navigated into.
     */
    public final ComparablePath<java.util.UUID> sortingAttributeId = createComparable("sortingAttributeId", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QDataEntity(String variable) {
        this(DataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QDataEntity(Path<? extends DataEntity> path) {
        // For non-root metadata, getFor yields default inits, so numberingSettings is null on such
        // an instance.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QDataEntity(PathMetadata metadata, PathInits inits) {
        this(DataEntity.class, metadata, inits);
    }

    public QDataEntity(Class<? extends DataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Constructed without passing inits on, so its inner relations follow that type's own
        // constructor defaults, not the remaining depth here.
        this.numberingSettings = inits.isInitialized("numberingSettings") ? new solutions.lunalabs.blagajna.model.generic.numbering.QDataEntityNumberingSettings(forProperty("numberingSettings")) : null;
    }

}
