/*
 * Provides typed Querydsl paths for CustomerCompanyConnection, covering its permission flags, its
 * base-model columns and its company and customer associations. Queries start from the static
 * customerCompanyConnection instance or from a new instance with its own variable name. Every
 * constructor delegates to the five-argument one, which reads a PathInits tree to decide which
 * association paths to build up front. The base-model paths come from a QBaseModel built over this
 * same path, so they resolve against this entity.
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

/**
 * QCustomerCompanyConnection is a Querydsl query type for CustomerCompanyConnection
 */
public class QCustomerCompanyConnection extends EntityPathBase<CustomerCompanyConnection> {

    private static final long serialVersionUID = 1128194236L;

    /**
     * DIRECT2 asks for association paths two levels deep, so a root instance builds company and
     * customer, and customer in turn builds its own direct associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path with the variable name customerCompanyConnection; two such paths in one
     * query would refer to the same alias, so self-joins need a separately named instance.
     */
    public static final QCustomerCompanyConnection customerCompanyConnection = new QCustomerCompanyConnection("customerCompanyConnection");

    /**
     * Wraps this path rather than a new variable, so the inherited fields below (createdAt, guid,
     * updatedAt, version) become properties of this entity in generated queries.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final BooleanPath canEditDeliveryDocuments = createBoolean("canEditDeliveryDocuments");

    public final BooleanPath canViewDeliveryDocuments = createBoolean("canViewDeliveryDocuments");

    /**
     * Null when the inits passed to the constructor do not include company, so dereferencing it on
     * a nested path can throw NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.company.QCompany company;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomer customer;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCustomerCompanyConnection(String variable) {
        // A root variable has no parent inits, so the class-wide INITS is used directly.
        this(CustomerCompanyConnection.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCustomerCompanyConnection(Path<? extends CustomerCompanyConnection> path) {
        // PathInits.getFor returns INITS only when the metadata is a root variable; for a nested
        // path it picks inits by depth, so company or customer may be left null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCustomerCompanyConnection(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCustomerCompanyConnection(PathMetadata metadata, PathInits inits) {
        this(CustomerCompanyConnection.class, metadata, inits);
    }

    public QCustomerCompanyConnection(Class<? extends CustomerCompanyConnection> type, PathMetadata metadata, PathInits inits) {
        // The superclass must run first because forProperty below builds child paths from this
        // path's metadata.
        super(type, metadata, inits);
        // company gets no inits argument, so only its own default paths exist; customer receives
        // the nested inits under "customer", which controls how deep its associations go.
        this.company = inits.isInitialized("company") ? new solutions.lunalabs.blagajna.model.company.QCompany(forProperty("company")) : null;
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
    }

}
