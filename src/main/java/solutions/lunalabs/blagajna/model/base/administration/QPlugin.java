/*
 * Querydsl path model for Plugin entities, with string paths for name, url and internalUrl plus
 * guid, version and timestamp paths re-exposed from a QBaseModel parented on this path. It has no
 * entity references, so its three constructors only pass type and metadata to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.base.administration;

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
 * QPlugin is a Querydsl query type for Plugin
 */
public class QPlugin extends EntityPathBase<Plugin> {

    private static final long serialVersionUID = 782776949L;

    public static final QPlugin plugin = new QPlugin("plugin");

    public final QBaseModel _super = new QBaseModel(this);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * The string given to createString must match the entity property name, since queries refer to
     * the column through it.
     */
    public final StringPath internalUrl = createString("internalUrl");

    public final StringPath name = createString("name");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath url = createString("url");

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QPlugin(String variable) {
        super(Plugin.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Adopts the given path's type and metadata, so an existing Plugin path can be re-typed as
     * this query class without a new alias.
     */
    public QPlugin(Path<? extends Plugin> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPlugin(PathMetadata metadata) {
        super(Plugin.class, metadata);
    }

}
