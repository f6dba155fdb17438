/*
 * Querydsl path type that mirrors BankAccount for building type-safe queries. Fields inherited
 * from BaseModel come from a QBaseModel built on this same path, so both refer to one query
 * variable. The nested bank path is created only when the PathInits allow it.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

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

/**
 * QBankAccount is a Querydsl query type for BankAccount
 */
public class QBankAccount extends EntityPathBase<BankAccount> {

    private static final long serialVersionUID = 2077084192L;

    /**
     * DIRECT2 initializes entity paths up to two levels from the root, so the bank path of a root
     * QBankAccount is created eagerly.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root aliased bankAccount. Create another instance with a different variable name
     * when one query needs two BankAccount aliases.
     */
    public static final QBankAccount bankAccount = new QBankAccount("bankAccount");

    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Null when the inits passed in do not include bank, so check it before navigating through it.
     */
    public final QBank bank;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * The path name must equal the BankAccount field name, iban.
     */
    public final StringPath iban = createString("iban");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QBankAccount(String variable) {
        this(BankAccount.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Builds from an existing path, such as a property of another query type, and derives the
     * inits for that path's depth from INITS.
     */
    public QBankAccount(Path<? extends BankAccount> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBankAccount(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBankAccount(PathMetadata metadata, PathInits inits) {
        this(BankAccount.class, metadata, inits);
    }

    /**
     * Every other constructor ends here. forProperty makes the nested bank path a child of this
     * one.
     */
    public QBankAccount(Class<? extends BankAccount> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.bank = inits.isInitialized("bank") ? new QBank(forProperty("bank")) : null;
    }
}
