/*
 * Typed query paths for ProvidedService, covering its integer and boolean settings, its name, the
 * category and product associations, and the providedServiceExecutions list whose elements are
 * QProvidedServiceExe paths. BaseModel columns are reached through a QBaseModel bound to the same
 * path. QAppointment builds one of these for its providedService association and passes its nested
 * inits down. How many of this type's own associations exist therefore depends on the caller.
 */
package solutions.lunalabs.blagajna.model.providedservice;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.pos.QProduct;
import solutions.lunalabs.blagajna.model.scheduler.QProvidedServiceCategory;

/**
 * QProvidedService is a Querydsl query type for ProvidedService
 */
public class QProvidedService extends EntityPathBase<ProvidedService> {

    private static final long serialVersionUID = 1137396519L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QProvidedService providedService = new QProvidedService("providedService");

    /**
     * Bound to this path, so createdAt, guid, updatedAt and version below render exactly as
     * _super's paths do.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Integer> additionalTime = createNumber("additionalTime", Integer.class);

    public final BooleanPath allowCustomerChooseUser = createBoolean("allowCustomerChooseUser");

    public final BooleanPath allowCustomerRecommendedTime = createBoolean("allowCustomerRecommendedTime");

    public final BooleanPath automaticAppointmentCreation = createBoolean("automaticAppointmentCreation");

    public final QProvidedServiceCategory category;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Integer> earliestAdvancedStartHours = createNumber("earliestAdvancedStartHours", Integer.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final BooleanPath isFieldService = createBoolean("isFieldService");

    public final StringPath name = createString("name");

    public final QProduct product;

    /**
     * Element paths use DIRECT2 regardless of this object's inits. Use any() for per-element
     * existence predicates, or a join when the element columns must be projected.
     */
    public final ListPath<ProvidedServiceExe, QProvidedServiceExe> providedServiceExecutions = this.<ProvidedServiceExe, QProvidedServiceExe>createList("providedServiceExecutions", ProvidedServiceExe.class, QProvidedServiceExe.class, PathInits.DIRECT2);

    public final NumberPath<Integer> reservationLength = createNumber("reservationLength", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QProvidedService(String variable) {
        this(ProvidedService.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QProvidedService(Path<? extends ProvidedService> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QProvidedService(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QProvidedService(PathMetadata metadata, PathInits inits) {
        this(ProvidedService.class, metadata, inits);
    }

    /**
     * category is built from its property path alone, while product also gets the nested inits.
     * Either stays null when inits leaves it uninitialized, for example on a deeply nested
     * providedService path.
     */
    public QProvidedService(Class<? extends ProvidedService> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.category = inits.isInitialized("category") ? new QProvidedServiceCategory(forProperty("category")) : null;
        this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product")) : null;
    }

}
