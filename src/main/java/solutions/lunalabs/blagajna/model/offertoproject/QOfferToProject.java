/*
 * Querydsl path model of OfferToProject for building type-safe queries. Column paths are created
 * from their property names. The base fields createdAt, guid, updatedAt and version are reused
 * from the QBaseModel held in _super. Every constructor ends in the last one, which builds the
 * four association paths only when the given PathInits marks them initialized. The static
 * offerToProject instance is the default root alias.
 */
package solutions.lunalabs.blagajna.model.offertoproject;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.company.QCompany;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.offer.QOffer;
import solutions.lunalabs.hermes.enums.OfferToProjectStatus;

/**
 * QOfferToProject is a Querydsl query type for OfferToProject
 */
public class QOfferToProject extends EntityPathBase<OfferToProject> {

    private static final long serialVersionUID = -745030145L;

    /**
     * DIRECT2 initializes the direct association paths and the level beneath them. Deeper
     * association paths stay null, so deeper navigation needs an explicit join alias.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOfferToProject offerToProject = new QOfferToProject("offerToProject");

    /**
     * Must stay above the inherited fields: initializers run in declaration order, and createdAt,
     * guid, updatedAt and version read from _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QCompany companyCustomer;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QUser creator;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QOffer offer;

    public final NumberPath<Long> offerDate = createNumber("offerDate", Long.class);

    public final StringPath offerNumber = createString("offerNumber");

    public final StringPath offerTitle = createString("offerTitle");

    public final QCustomer physicalCustomer;

    public final NumberPath<Long> projectDeadline = createNumber("projectDeadline", Long.class);

    public final StringPath projectDescription = createString("projectDescription");

    public final NumberPath<Long> projectFinish = createNumber("projectFinish", Long.class);

    public final StringPath projectName = createString("projectName");

    public final NumberPath<Long> projectStart = createNumber("projectStart", Long.class);

    public final StringPath projectTypeGuid = createString("projectTypeGuid");

    public final EnumPath<OfferToProjectStatus> status = createEnum("status", OfferToProjectStatus.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Collection path over the cascaded child rows; filter on it with any() or a join rather than
     * by direct property access.
     */
    public final ListPath<WorkSubOrderAssignedOfferItems, QWorkSubOrderAssignedOfferItems> wsoAssignedOfferItems = this.<WorkSubOrderAssignedOfferItems, QWorkSubOrderAssignedOfferItems>createList("wsoAssignedOfferItems", WorkSubOrderAssignedOfferItems.class, QWorkSubOrderAssignedOfferItems.class, PathInits.DIRECT2);

    public QOfferToProject(String variable) {
        this(OfferToProject.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOfferToProject(Path<? extends OfferToProject> path) {
        // Keeps the incoming path's type and metadata and derives the inits for that metadata from
        // INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOfferToProject(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOfferToProject(PathMetadata metadata, PathInits inits) {
        this(OfferToProject.class, metadata, inits);
    }

    public QOfferToProject(Class<? extends OfferToProject> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When a name is not initialized, the field is null, and navigating through it throws
        // NullPointerException. QCompany gets no inits, while the other three receive
        // inits.get(name), which limits how deep their own associations are built.
        this.companyCustomer = inits.isInitialized("companyCustomer") ? new QCompany(forProperty("companyCustomer")) : null;
        this.creator = inits.isInitialized("creator") ? new QUser(forProperty("creator"), inits.get("creator")) : null;
        this.offer = inits.isInitialized("offer") ? new QOffer(forProperty("offer"), inits.get("offer")) : null;
        this.physicalCustomer = inits.isInitialized("physicalCustomer") ? new QCustomer(forProperty("physicalCustomer"), inits.get("physicalCustomer")) : null;
    }

}
