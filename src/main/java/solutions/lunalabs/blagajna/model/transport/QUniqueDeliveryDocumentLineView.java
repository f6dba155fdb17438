/*
 * Describes UniqueDeliveryDocumentLineView as Querydsl paths: a single name column plus the
 * base-model columns taken from _super. It has no references, so the constructors hand the type
 * and metadata straight to EntityPathBase and no PathInits is needed.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QUniqueDeliveryDocumentLineView is a Querydsl query type for UniqueDeliveryDocumentLineView
 */
@SuppressWarnings("this-escape")
public class QUniqueDeliveryDocumentLineView extends EntityPathBase<UniqueDeliveryDocumentLineView> {

    private static final long serialVersionUID = -998677459L;

    /**
     * Default root alias "uniqueDeliveryDocumentLineView". Use the String constructor when a query
     * needs the view under two aliases.
     */
    public static final QUniqueDeliveryDocumentLineView uniqueDeliveryDocumentLineView = new QUniqueDeliveryDocumentLineView("uniqueDeliveryDocumentLineView");

    /**
     * Must be declared above createdAt, guid, updatedAt and version, because those initializers
     * read it in textual order.
     */
    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * StringPath, so like, contains and case-insensitive comparisons are available for filtering
     * by name.
     */
    public final StringPath name = createString("name");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Builds a root path from a variable name, e.g. "u" gives the alias used in from(...).
     */
    public QUniqueDeliveryDocumentLineView(String variable) {
        super(UniqueDeliveryDocumentLineView.class, PathMetadataFactory.forVariable(variable));
    }

    public QUniqueDeliveryDocumentLineView(Path<? extends UniqueDeliveryDocumentLineView> path) {
        super(path.getType(), path.getMetadata());
    }

    public QUniqueDeliveryDocumentLineView(PathMetadata metadata) {
        super(UniqueDeliveryDocumentLineView.class, metadata);
    }

}
