/*
 * Supplies the typed query paths for the SettingsStock entity, including a nested
 * QSettingsItemRelease for navigating into its one-to-one settings. Every constructor funnels into
 * the last one, which decides through PathInits whether that nested path is built. The base
 * columns come from a QBaseModel wrapped around this same path.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

@SuppressWarnings("ALL")
public class QSettingsStock extends EntityPathBase<SettingsStock> {

    private static final long serialVersionUID = -1210878190L;

    /**
     * DIRECT2 asks the root path to build its direct relation paths eagerly, so
     * settingsStock.settingsItemRelease is ready for use rather than null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSettingsStock settingsStock = new QSettingsStock("settingsStock");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * Null whenever the inits passed in do not mark this property, so code must not dereference it
     * on an instance built with narrower inits.
     */
    public final QSettingsItemRelease settingsItemRelease;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsStock(String variable) {
        this(SettingsStock.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSettingsStock(Path<? extends SettingsStock> path) {
        // Reuses the given path's type and metadata; the inits are derived from that metadata with
        // INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSettingsStock(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSettingsStock(PathMetadata metadata, PathInits inits) {
        this(SettingsStock.class, metadata, inits);
    }

    public QSettingsStock(Class<? extends SettingsStock> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty gives metadata that keeps this path as parent, so the nested paths render
        // under this entity's alias.
        this.settingsItemRelease = inits.isInitialized("settingsItemRelease") ? new QSettingsItemRelease(forProperty("settingsItemRelease")) : null;
    }

}
