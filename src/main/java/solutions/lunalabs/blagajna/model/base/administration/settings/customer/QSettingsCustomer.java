/*
 * Querydsl query type for SettingsCustomer, giving a typed path for each boolean and integer
 * setting so queries can filter on them by field rather than by string. The static
 * settingsCustomer instance is the default root alias. The entity's own fields come from
 * createBoolean and createNumber, while createdAt, guid, updatedAt and version are read from
 * _super, a QBaseModel built over this same path. Constructors build a root from an alias name,
 * copy type and metadata from another path, or attach to given metadata.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsCustomer is a Querydsl query type for SettingsCustomer
 */
@SuppressWarnings("all")
public class QSettingsCustomer extends EntityPathBase<SettingsCustomer> {

    /**
     * Fixes the serialized form; changing it breaks deserializing instances written with the
     * previous value.
     */
    private static final long serialVersionUID = -1897129112L;

    /**
     * Default alias; self-joins need another instance with its own variable name.
     */
    public static final QSettingsCustomer settingsCustomer = new QSettingsCustomer("settingsCustomer");

    /**
     * Declared before every inherited field, since their initializers read _super and would throw
     * a NullPointerException if it were still unset.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Boolean paths support is-true and is-false predicates; the name must match the entity field.
     */
    public final BooleanPath allowCheckoutWithCard = createBoolean("allowCheckoutWithCard");

    /**
     * Integer matches the entity's Integer field so comparisons take int values.
     */
    public final NumberPath<Integer> autoCheckInThreshold = createNumber("autoCheckInThreshold", Integer.class);

    public final BooleanPath autoCheckInWithCard = createBoolean("autoCheckInWithCard");

    public final BooleanPath autoCheckoutCustomer = createBoolean("autoCheckoutCustomer");

    public final NumberPath<Integer> checkForCardsInQueueInterval = createNumber("checkForCardsInQueueInterval", Integer.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> customerAutoCheckoutTime = createNumber("customerAutoCheckoutTime", Integer.class);

    public final NumberPath<Integer> customerPopupTime = createNumber("customerPopupTime", Integer.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath logVisitsUsingDoorScanner = createBoolean("logVisitsUsingDoorScanner");

    public final BooleanPath showScannedCustomer = createBoolean("showScannedCustomer");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsCustomer(String variable) {
        // The variable becomes the alias used for this entity in the rendered query.
        super(SettingsCustomer.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsCustomer(Path<? extends SettingsCustomer> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsCustomer(PathMetadata metadata) {
        super(SettingsCustomer.class, metadata);
    }

}
