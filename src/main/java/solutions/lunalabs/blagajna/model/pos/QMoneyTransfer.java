/*
 * Maps the MoneyTransfer entity to typed query paths, including two references, cashier and user,
 * which are themselves path objects. Every public constructor funnels into the three-argument one,
 * the only place the final reference fields are set. That constructor builds each reference from a
 * property of this path when the init settings call for it, and leaves it null otherwise. Numeric
 * columns such as amount, executed, sequence and year are number paths of their declared Java
 * types.
 */
package solutions.lunalabs.blagajna.model.pos;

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
 * QMoneyTransfer is a Querydsl query type for MoneyTransfer
 */
public class QMoneyTransfer extends EntityPathBase<MoneyTransfer> {

    private static final long serialVersionUID = 380504770L;

    /**
     * DIRECT2 builds references two levels down from a root, for example moneyTransfer.user and
     * the direct references inside that QUser. Anything deeper stays null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QMoneyTransfer moneyTransfer = new QMoneyTransfer("moneyTransfer");

    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<java.math.BigDecimal> amount = createNumber("amount", java.math.BigDecimal.class);

    public final QCashier cashier;

    public final NumberPath<java.math.BigDecimal> cashierAmountAfter = createNumber("cashierAmountAfter", java.math.BigDecimal.class);

    public final StringPath comment = createString("comment");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A Long number path rather than a date-time path, so conditions on it compare numbers, not
     * ZonedDateTime values.
     */
    public final NumberPath<Long> executed = createNumber("executed", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final solutions.lunalabs.blagajna.model.base.QUser user;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QMoneyTransfer(String variable) {
        this(MoneyTransfer.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMoneyTransfer(Path<? extends MoneyTransfer> path) {
        // PathInits.getFor picks the init settings from the metadata and returns INITS when the
        // metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMoneyTransfer(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMoneyTransfer(PathMetadata metadata, PathInits inits) {
        this(MoneyTransfer.class, metadata, inits);
    }

    public QMoneyTransfer(Class<? extends MoneyTransfer> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Cashier gets no init settings because QCashier has no references of its own. User
        // receives the settings left under its name from inits.get, so its nesting depth is one
        // level smaller than this path's.
        this.cashier = inits.isInitialized("cashier") ? new QCashier(forProperty("cashier")) : null;
        this.user = inits.isInitialized("user") ? new solutions.lunalabs.blagajna.model.base.QUser(forProperty("user"), inits.get("user")) : null;
    }

}
