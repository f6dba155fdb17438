/*
 * Querydsl path model for PluginPrivilege, pairing pluginName and privilege string paths with a
 * groupSettings reference path. The guid, version and timestamp paths come from a QBaseModel
 * parented on this path. Constructors converge on the three-argument form, which builds
 * groupSettings only when the PathInits asks for it.
 */
package solutions.lunalabs.blagajna.model.base.administration;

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
 * QPluginPrivilege is a Querydsl query type for PluginPrivilege
 */
public class QPluginPrivilege extends EntityPathBase<PluginPrivilege> {

    private static final long serialVersionUID = 821481404L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPluginPrivilege pluginPrivilege = new QPluginPrivilege("pluginPrivilege");

    public final QBaseModel _super = new QBaseModel(this);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null unless the inits passed to the constructor include groupSettings; the static
     * pluginPrivilege instance uses DIRECT2 and so has it, allowing filters such as
     * pluginPrivilege.groupSettings.guid.eq(id).
     */
    public final QGroupSettings groupSettings;

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath pluginName = createString("pluginName");

    public final StringPath privilege = createString("privilege");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QPluginPrivilege(String variable) {
        this(PluginPrivilege.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPluginPrivilege(Path<? extends PluginPrivilege> path) {
        // Reuses the path's type and metadata and lets PathInits.getFor choose inits from that
        // metadata and INITS, so whether groupSettings is built depends on where the path sits.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPluginPrivilege(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPluginPrivilege(PathMetadata metadata, PathInits inits) {
        this(PluginPrivilege.class, metadata, inits);
    }

    public QPluginPrivilege(Class<? extends PluginPrivilege> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.groupSettings = inits.isInitialized("groupSettings") ? new QGroupSettings(forProperty("groupSettings")) : null;
    }

}
