/*
 * Describes the TransactionFreeText entity as typed query paths, so queries can name its content,
 * position, base-model columns and owning transaction without string property names. Every
 * constructor funnels into the three-argument one. There the superclass stores type and metadata,
 * the field initializers then build the scalar paths, and last the transaction path is built only
 * if the current inits ask for it.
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
 * QTransactionFreeText is a Querydsl query type for TransactionFreeText
 */
public class QTransactionFreeText extends EntityPathBase<TransactionFreeText> {

    private static final long serialVersionUID = -1345770642L;

    /**
     * Two levels of eager path building: on the root instance the transaction path and its own
     * direct relations exist, while deeper levels stay null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QTransactionFreeText transactionFreeText = new QTransactionFreeText("transactionFreeText");

    /**
     * Must stay declared before createdAt, guid, updatedAt and version, because field initializers
     * run in textual order and those four copy their paths from it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath content = createString("content");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<Integer> position = createNumber("position", Integer.class);

    public final QTransaction transaction;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QTransactionFreeText(String variable) {
        this(TransactionFreeText.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTransactionFreeText(Path<? extends TransactionFreeText> path) {
        // PathInits.getFor returns INITS only for root metadata and empty inits otherwise, so a
        // path made here from a nested parent leaves transaction null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTransactionFreeText(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTransactionFreeText(PathMetadata metadata, PathInits inits) {
        this(TransactionFreeText.class, metadata, inits);
    }

    public QTransactionFreeText(Class<? extends TransactionFreeText> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A null transaction means the inits did not name it, and dereferencing it then throws, so
        // deep joins need a root instance or explicit inits.
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
    }

}
