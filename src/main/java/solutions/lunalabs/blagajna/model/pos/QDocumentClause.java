/*
 * Lets queries address DocumentClause entities through typed paths: three boolean flags, code and
 * content strings, and the base-model columns borrowed from _super. Every path is created under
 * the metadata of its own instance, so a condition built from one instance only matches the alias
 * that instance names.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QDocumentClause is a Querydsl query type for DocumentClause
 */
public class QDocumentClause extends EntityPathBase<DocumentClause> {

    private static final long serialVersionUID = 819395411L;

    public static final QDocumentClause documentClause = new QDocumentClause("documentClause");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    /**
     * Boolean paths offer isTrue and isFalse, for example documentClause.autoAddToInvoice.isTrue()
     * selects the clauses that have this flag set.
     */
    public final BooleanPath autoAddToInvoice = createBoolean("autoAddToInvoice");

    public final BooleanPath autoAddToQuotation = createBoolean("autoAddToQuotation");

    /**
     * The name given to createString must match the entity's property name, otherwise the query
     * fails when it runs rather than when it compiles.
     */
    public final StringPath code = createString("code");

    public final StringPath content = createString("content");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDocumentClause(String variable) {
        super(DocumentClause.class, PathMetadataFactory.forVariable(variable));
    }

    public QDocumentClause(Path<? extends DocumentClause> path) {
        super(path.getType(), path.getMetadata());
    }

    public QDocumentClause(PathMetadata metadata) {
        super(DocumentClause.class, metadata);
    }

}
