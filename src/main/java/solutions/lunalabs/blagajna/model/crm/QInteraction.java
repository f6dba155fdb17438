/*
 * Querydsl query type that exposes the persistent properties of Interaction as typed paths for
 * building queries. A shared static instance serves as the default alias, and the BaseModel
 * properties are reached through a QBaseModel bound to the same path. Each constructor funnels
 * into the last one, where the creator and partner association paths are built only if the given
 * PathInits asks for them.
 */
package solutions.lunalabs.blagajna.model.crm;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.hermes.enums.InteractionType;

/**
 * QInteraction is a Querydsl query type for Interaction
 */
public class QInteraction extends EntityPathBase<Interaction> {

    private static final long serialVersionUID = 1544175187L;

    /**
     * DIRECT2 initializes direct association paths two levels deep, so creator and partner get
     * created for the default alias.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInteraction interaction = new QInteraction("interaction");

    /**
     * Must be declared before the inherited fields below, since their initializers read from it
     * and field initializers run in textual order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Stays null when the inits do not include creator, so chaining through it then throws a
     * NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.base.QUser creator;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> interactedTimestamp = createDateTime("interactedTimestamp", java.time.ZonedDateTime.class);

    public final EnumPath<InteractionType> interactionType = createEnum("interactionType", InteractionType.class);

    public final QPartner partner;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QInteraction(String variable) {
        this(Interaction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInteraction(Path<? extends Interaction> path) {
        // Derives the inits for this path's metadata from INITS, so nested paths are only
        // initialized as deep as allowed.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInteraction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInteraction(PathMetadata metadata, PathInits inits) {
        this(Interaction.class, metadata, inits);
    }

    public QInteraction(Class<? extends Interaction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing the child inits for creator limits how deep the nested QUser builds its own
        // associations.
        this.creator = inits.isInitialized("creator") ? new solutions.lunalabs.blagajna.model.base.QUser(forProperty("creator"), inits.get("creator")) : null;
        this.partner = inits.isInitialized("partner") ? new QPartner(forProperty("partner"), inits.get("partner")) : null;
    }

}
