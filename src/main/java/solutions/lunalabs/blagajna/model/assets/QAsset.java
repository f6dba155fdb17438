/*
 * Provides Querydsl query paths for the Asset entity. Each persistent field is exposed as a typed
 * path, and the fields inherited from BaseModel reuse the paths of the nested QBaseModel. Every
 * constructor funnels into the last one, which reads the PathInits rules to decide whether the
 * depreciationGroup and supplier paths are built or left null. The static asset instance serves as
 * the default root variable for queries.
 */
package solutions.lunalabs.blagajna.model.assets;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.company.QCompany;

public class QAsset extends EntityPathBase<Asset> {

    private static final long serialVersionUID = -114508332L;

    /**
     * DIRECT2 initializes the to-one paths two levels deep from a root, so on the default root
     * both depreciationGroup and supplier exist.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Joining Asset to itself in one query needs a second instance created with a different
     * variable name, because both would otherwise resolve to the same alias.
     */
    public static final QAsset asset = new QAsset("asset");

    public final QBaseModel _super = new QBaseModel(this);

    public final DatePath<java.time.LocalDate> acquisitionDate = createDate("acquisitionDate", java.time.LocalDate.class);

    public final StringPath acquisitionPapers = createString("acquisitionPapers");

    public final DatePath<java.time.LocalDate> activationDate = createDate("activationDate", java.time.LocalDate.class);

    public final StringPath assetNumber = createString("assetNumber");

    /**
     * Taken from _super, so that createdAt and _super.createdAt are the same path object.
     */
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final solutions.lunalabs.blagajna.model.base.administration.settings.assets.QDepreciationGroup depreciationGroup;

    public final NumberPath<java.math.BigDecimal> depreciationRate = createNumber("depreciationRate", java.math.BigDecimal.class);

    public final DatePath<java.time.LocalDate> deactivationDate = createDate("deactivationDate", java.time.LocalDate.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath location = createString("location");

    public final StringPath name = createString("name");

    /**
     * The element type is given as QNativeRowEntry, so any() and joins on this list yield typed
     * paths for the entries.
     */
    public final ListPath<solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry, solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry> nativeRowEntries = this.<solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry, solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry>createList("nativeRowEntries", solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry.class, solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry.class, PathInits.DIRECT2);

    public final NumberPath<java.math.BigDecimal> purchasePrice = createNumber("purchasePrice", java.math.BigDecimal.class);

    public final NumberPath<Integer> quantity = createNumber("quantity", Integer.class);

    public final StringPath shortDescription = createString("shortDescription");

    public final QCompany supplier;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QAsset(String variable) {
        this(Asset.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAsset(Path<? extends Asset> path) {
        // getFor derives the rules for this nested position from INITS, so an Asset path reached
        // through another entity may come with supplier or depreciationGroup left null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAsset(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAsset(PathMetadata metadata, PathInits inits) {
        this(Asset.class, metadata, inits);
    }

    public QAsset(Class<? extends Asset> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // If the rules do not include this property, the field stays null and dereferencing it
        // throws a NullPointerException.
        this.depreciationGroup = inits.isInitialized("depreciationGroup") ? new solutions.lunalabs.blagajna.model.base.administration.settings.assets.QDepreciationGroup(forProperty("depreciationGroup")) : null;
        this.supplier = inits.isInitialized("supplier") ? new QCompany(forProperty("supplier")) : null;
    }

}
