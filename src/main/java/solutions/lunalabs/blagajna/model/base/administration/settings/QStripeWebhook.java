/*
 * Querydsl path model for StripeWebhook, giving typed paths for the webhook's string fields and
 * its two Long-valued time fields alongside the inherited base-model properties. Like the other
 * simple query types, it has no relation paths, so its constructors only pass the entity class and
 * path metadata to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QStripeWebhook is a Querydsl query type for StripeWebhook
 */
public class QStripeWebhook extends EntityPathBase<StripeWebhook> {

    private static final long serialVersionUID = 1521923553L;

    public static final QStripeWebhook stripeWebhook = new QStripeWebhook("stripeWebhook");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath apiVersion = createString("apiVersion");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * This is a numeric path, not a date-time path, so predicates compare plain Long values, for
     * example deletedAt.gt(0L), and not ZonedDateTime.
     */
    public final NumberPath<Long> deletedAt = createNumber("deletedAt", Long.class);

    public final NumberPath<Long> deprecatedAt = createNumber("deprecatedAt", Long.class);

    public final StringPath endpoint = createString("endpoint");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * This is a single string column, so matching one event needs string operations such as
     * contains, not collection predicates.
     */
    public final StringPath registeredEvents = createString("registeredEvents");

    public final StringPath secret = createString("secret");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath urlIdentifier = createString("urlIdentifier");

    public final NumberPath<Integer> version = _super.version;

    public final StringPath webhookId = createString("webhookId");

    public QStripeWebhook(String variable) {
        super(StripeWebhook.class, PathMetadataFactory.forVariable(variable));
    }

    public QStripeWebhook(Path<? extends StripeWebhook> path) {
        super(path.getType(), path.getMetadata());
    }

    public QStripeWebhook(PathMetadata metadata) {
        super(StripeWebhook.class, metadata);
    }

}
