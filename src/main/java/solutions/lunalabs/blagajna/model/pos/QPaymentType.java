/*
 * Provides typed query paths for PaymentType: several boolean flags, name and description strings,
 * a provider enum, base-model columns through _super, and one reference, bankAccount. That
 * reference is a nested QInstanceBankAccount built only in the last constructor, which every other
 * constructor reaches through this(...). Queries can navigate into bankAccount only when the init
 * settings include it.
 */
package solutions.lunalabs.blagajna.model.pos;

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
 * QPaymentType is a Querydsl query type for PaymentType
 */
public class QPaymentType extends EntityPathBase<PaymentType> {

    private static final long serialVersionUID = 334258711L;

    /**
     * With DIRECT2 on a root instance, bankAccount is built and receives the remaining depth
     * through inits.get.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPaymentType paymentType = new QPaymentType("paymentType");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final solutions.lunalabs.blagajna.model.base.administration.QInstanceBankAccount bankAccount;

    public final BooleanPath cashPayment = createBoolean("cashPayment");

    public final BooleanPath changeLogging = createBoolean("changeLogging");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    public final BooleanPath generateUpnQrCode = createBoolean("generateUpnQrCode");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    /**
     * An enum path typed by ProviderType, so eq and in take enum constants rather than strings.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.ProviderType> provider = createEnum("provider", solutions.lunalabs.hermes.enums.ProviderType.class);

    public final BooleanPath sepaDd = createBoolean("sepaDd");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPaymentType(String variable) {
        this(PaymentType.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPaymentType(Path<? extends PaymentType> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPaymentType(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPaymentType(PathMetadata metadata, PathInits inits) {
        this(PaymentType.class, metadata, inits);
    }

    public QPaymentType(Class<? extends PaymentType> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the settings leave bankAccount out, the field is null and reading any path through
        // it throws a NullPointerException.
        this.bankAccount = inits.isInitialized("bankAccount") ? new solutions.lunalabs.blagajna.model.base.administration.QInstanceBankAccount(forProperty("bankAccount"), inits.get("bankAccount")) : null;
    }

}
