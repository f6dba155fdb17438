/*
 * Provides typed Querydsl paths for CustomerStatus, holding flags and strings for a status plus
 * the base-model columns. It has no association fields, so the three constructors pass only class
 * and metadata to the superclass and every path exists once the object is built. Queries use the
 * static customerStatus instance or a new one with its own variable name.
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
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCustomerStatus is a Querydsl query type for CustomerStatus
 */
public class QCustomerStatus extends EntityPathBase<CustomerStatus> {

    private static final long serialVersionUID = 1628353809L;

    /**
     * Default root path; a second instance with a different variable name is needed to use the
     * entity twice in one query.
     */
    public static final QCustomerStatus customerStatus = new QCustomerStatus("customerStatus");

    /**
     * Built over this path, so createdAt, guid, updatedAt and version address this entity's own
     * columns.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    /**
     * Plain string path; it is queried independently of the listForActiveCampaign,
     * tagForActiveCampaign and shouldSyncActiveCampaign flags.
     */
    public final StringPath activeCampaignListId = createString("activeCampaignListId");

    /**
     * Boolean column, so a query picking statuses for a new customer can filter with
     * addToNewCustomer.isTrue().
     */
    public final BooleanPath addToNewCustomer = createBoolean("addToNewCustomer");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath listForActiveCampaign = createBoolean("listForActiveCampaign");

    public final StringPath name = createString("name");

    public final BooleanPath shouldSyncActiveCampaign = createBoolean("shouldSyncActiveCampaign");

    public final BooleanPath tagForActiveCampaign = createBoolean("tagForActiveCampaign");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QCustomerStatus(String variable) {
        super(CustomerStatus.class, PathMetadataFactory.forVariable(variable));
    }

    public QCustomerStatus(Path<? extends CustomerStatus> path) {
        super(path.getType(), path.getMetadata());
    }

    public QCustomerStatus(PathMetadata metadata) {
        super(CustomerStatus.class, metadata);
    }

}
