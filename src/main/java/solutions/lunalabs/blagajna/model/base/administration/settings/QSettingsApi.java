/*
 * Querydsl path model for SettingsApi, whose fields mirror the entity's properties so that queries
 * can refer to them with type checks. Inherited properties are reused from the QBaseModel view.
 * The device and paymentType relations get nested path objects, created only as a PathInits set
 * allows. Each public constructor funnels into the three-argument one, which builds the nested
 * paths.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QDevice;
import solutions.lunalabs.blagajna.model.pos.QPaymentType;

/**
 * QSettingsApi is a Querydsl query type for SettingsApi
 */
public class QSettingsApi extends EntityPathBase<SettingsApi> {

    private static final long serialVersionUID = 1387948334L;

    /**
     * DIRECT2 makes the static root create the relation paths directly, so settingsApi.device and
     * settingsApi.paymentType are non-null there.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSettingsApi settingsApi = new QSettingsApi("settingsApi");

    /**
     * Shares this path's metadata, so createdAt, guid, updatedAt and version below resolve against
     * the same query variable as the subtype fields.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QDevice device;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QPaymentType paymentType;

    public final StringPath stripeSecretKey = createString("stripeSecretKey");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QSettingsApi(String variable) {
        this(SettingsApi.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSettingsApi(Path<? extends SettingsApi> path) {
        // Derives inits for this nested position from the parent metadata, so in deeper property
        // chains the relations may be left null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSettingsApi(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSettingsApi(PathMetadata metadata, PathInits inits) {
        this(SettingsApi.class, metadata, inits);
    }

    public QSettingsApi(Class<? extends SettingsApi> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null relation path means the caller's inits did not request it, and dereferencing it
        // on such an instance throws NullPointerException.
        this.device = inits.isInitialized("device") ? new QDevice(forProperty("device"), inits.get("device")) : null;
        this.paymentType = inits.isInitialized("paymentType") ? new QPaymentType(forProperty("paymentType"), inits.get("paymentType")) : null;
    }

}
