/*
 * Querydsl path model of the Instance entity, exposing its active flag, country enum, domain and
 * text columns for type-checked predicates. It has no related-entity paths, so none of its
 * constructors needs PathInits.
 */
package solutions.lunalabs.blagajna.model.base;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QInstance is a Querydsl query type for Instance.
 */
public class QInstance extends EntityPathBase<Instance> {

    private static final long serialVersionUID = -1984965661L;

    /**
     * Root path with the alias "instance"; create new QInstance("other") when one query needs the
     * entity twice, as in a self-join.
     */
    public static final QInstance instance = new QInstance("instance");

    /**
     * Must come before createdAt, guid, updatedAt and version, which copy its paths as fields
     * initialize in declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    /**
     * Enum path typed to Country, so eq and in accept only Country constants.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.Country> country = createEnum("country", solutions.lunalabs.hermes.enums.Country.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath domain = createString("domain");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath logoBase64 = createString("logoBase64");

    public final StringPath password = createString("password");

    public final StringPath readableName = createString("readableName");

    public final StringPath smsSenderId = createString("smsSenderId");

    public final StringPath unsubscribeMail = createString("unsubscribeMail");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QInstance(String variable) {
        super(Instance.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's runtime type and metadata, so expressions built here resolve to that
     * same query variable.
     */
    public QInstance(Path<? extends Instance> path) {
        super(path.getType(), path.getMetadata());
    }

    public QInstance(PathMetadata metadata) {
        super(Instance.class, metadata);
    }

}
