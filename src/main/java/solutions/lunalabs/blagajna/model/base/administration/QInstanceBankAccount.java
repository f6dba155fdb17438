/*
 * Builds the typed query model for InstanceBankAccount, whose own fields all reuse the paths of a
 * QBankAccountInfo view built over the same root. Every constructor funnels into the
 * three-argument one, which first creates that view and then copies its paths, so the nested bank
 * path is built only as far as the chosen inits allow.
 */
package solutions.lunalabs.blagajna.model.base.administration;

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

import solutions.lunalabs.blagajna.model.employee.basic.QBank;

public class QInstanceBankAccount extends EntityPathBase<InstanceBankAccount> {

    private static final long serialVersionUID = -1070283654L;

    /**
     * Default init depth for a root alias, so direct references such as bank are created and their
     * properties can be reached without extra setup.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInstanceBankAccount instanceBankAccount = new QInstanceBankAccount("instanceBankAccount");

    public final solutions.lunalabs.blagajna.model.common.QBankAccountInfo _super;

    public final BooleanPath active;

    public final QBank bank;

    public final EnumPath<solutions.lunalabs.hermes.enums.BankAccountStatus> bankAccountStatus;

    public final DateTimePath<java.time.ZonedDateTime> createdAt;

    public final ComparablePath<java.util.UUID> guid;

    public final StringPath iban;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt;

    public final NumberPath<Integer> version;

    public QInstanceBankAccount(String variable) {
        this(InstanceBankAccount.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInstanceBankAccount(Path<? extends InstanceBankAccount> path) {
        // getFor adapts INITS to the depth of the given metadata, so an account path nested under
        // another entity builds fewer levels than a root one.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInstanceBankAccount(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInstanceBankAccount(PathMetadata metadata, PathInits inits) {
        this(InstanceBankAccount.class, metadata, inits);
    }

    public QInstanceBankAccount(Class<? extends InstanceBankAccount> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the assignments below, which read its paths. Given the same type,
        // metadata and inits, those paths render under this account's alias.
        this._super = new solutions.lunalabs.blagajna.model.common.QBankAccountInfo(type, metadata, inits);
        this.active = _super.active;
        this.bank = _super.bank;
        this.bankAccountStatus = _super.bankAccountStatus;
        this.createdAt = _super.createdAt;
        this.guid = _super.guid;
        this.iban = _super.iban;
        this.updatedAt = _super.updatedAt;
        this.version = _super.version;
    }

}
