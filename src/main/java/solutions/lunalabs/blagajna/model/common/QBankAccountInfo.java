/*
 * Describes BankAccountInfo as Querydsl paths for type-checked queries. Each field names an entity
 * property, the base model's properties are reached through _super, and the bank association gets
 * its own nested QBank. All constructors lead into the last one, which uses the PathInits to
 * decide whether that nested path is built.
 */
package solutions.lunalabs.blagajna.model.common;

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
import solutions.lunalabs.blagajna.model.employee.basic.QBank;
import solutions.lunalabs.hermes.enums.BankAccountStatus;

/**
 * QBankAccountInfo is a Querydsl query type for BankAccountInfo
 */
public class QBankAccountInfo extends EntityPathBase<BankAccountInfo> {

    private static final long serialVersionUID = 617583851L;

    /**
     * Default depth of path initialization; with it, the static instance and the string-variable
     * constructor build the bank path eagerly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBankAccountInfo bankAccountInfo = new QBankAccountInfo("bankAccountInfo");

    /**
     * Must stay declared above the inherited fields, since their initializers read it; it shares
     * this root, so createdAt, guid and the rest resolve against this entity.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final QBank bank;

    public final EnumPath<BankAccountStatus> bankAccountStatus = createEnum("bankAccountStatus", BankAccountStatus.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath iban = createString("iban");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QBankAccountInfo(String variable) {
        this(BankAccountInfo.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBankAccountInfo(Path<? extends BankAccountInfo> path) {
        // Derives the inits from the given path's metadata, so an instance reached inside another
        // path can end up without a bank path.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBankAccountInfo(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBankAccountInfo(PathMetadata metadata, PathInits inits) {
        this(BankAccountInfo.class, metadata, inits);
    }

    public QBankAccountInfo(Class<? extends BankAccountInfo> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits do not cover "bank", the field stays null and navigating through it
        // throws a NullPointerException.
        this.bank = inits.isInitialized("bank") ? new QBank(forProperty("bank")) : null;
    }

}
