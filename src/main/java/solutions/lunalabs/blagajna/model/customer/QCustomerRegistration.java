/*
 * Provides typed Querydsl paths for CustomerRegistration, covering its confirmation flag and
 * times, its key string, the base-model columns and the customer association. Queries use the
 * static customerRegistration instance or a new one with its own variable name. All constructors
 * lead to the three-argument one, which builds the customer path only if the given PathInits
 * include it. Base columns come from a QBaseModel wrapping this path.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCustomerRegistration is a Querydsl query type for CustomerRegistration
 */
public class QCustomerRegistration extends EntityPathBase<CustomerRegistration> {

    private static final long serialVersionUID = -257541480L;

    /**
     * DIRECT2 makes a root instance build customer and that customer's direct associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCustomerRegistration customerRegistration = new QCustomerRegistration("customerRegistration");

    /**
     * Wraps this path so the inherited columns belong to this entity's alias.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final BooleanPath confirmed = createBoolean("confirmed");

    /**
     * Long number path; registeredTime is the same kind, so the two can be compared or subtracted
     * numerically in a query.
     */
    public final NumberPath<Long> confirmedTime = createNumber("confirmedTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null on nested paths whose inits do not cover customer, so code walking registration paths
     * from another entity must check before use.
     */
    public final QCustomer customer;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath key = createString("key");

    public final NumberPath<Long> registeredTime = createNumber("registeredTime", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCustomerRegistration(String variable) {
        this(CustomerRegistration.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCustomerRegistration(Path<? extends CustomerRegistration> path) {
        // PathInits.getFor yields INITS only for a root path; deeper paths get depth-based inits.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCustomerRegistration(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCustomerRegistration(PathMetadata metadata, PathInits inits) {
        this(CustomerRegistration.class, metadata, inits);
    }

    public QCustomerRegistration(Class<? extends CustomerRegistration> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("customer") hands down the nested settings, so QCustomer decides from
        // them which of its associations to build.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
    }

}
