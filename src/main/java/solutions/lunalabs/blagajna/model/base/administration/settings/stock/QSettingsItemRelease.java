/*
 * Supplies the typed query paths for the SettingsItemRelease entity, so Querydsl predicates and
 * orderings can name its numbering columns in a type-checked way. The base columns (guid,
 * timestamps, version) are taken from a QBaseModel built on this same path rather than created
 * anew. Other query types, such as QSettingsStock, reach these paths by building an instance from
 * their own property metadata.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.stock;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

@SuppressWarnings("ALL")
public class QSettingsItemRelease extends EntityPathBase<SettingsItemRelease> {

    private static final long serialVersionUID = 108907632L;

    /**
     * Shared root instance whose alias is "settingsItemRelease"; a query that needs this entity
     * twice must create a second instance with another variable name.
     */
    public static final QSettingsItemRelease settingsItemRelease = new QSettingsItemRelease("settingsItemRelease");

    /**
     * Wraps this path as its base type, so the inherited fields below share this entity's alias
     * instead of starting a separate root.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath numberingDelimiter = createString("numberingDelimiter");

    public final StringPath numberingPrefix = createString("numberingPrefix");

    /**
     * A numeric path, so queries can compare or order by it (goe, lt and the like), not just test
     * equality.
     */
    public final NumberPath<Integer> numberingSeqMinPlaces = createNumber("numberingSeqMinPlaces", Integer.class);

    public final BooleanPath numberingShowYearLast = createBoolean("numberingShowYearLast");

    public final StringPath numberingSuffix = createString("numberingSuffix");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsItemRelease(String variable) {
        super(SettingsItemRelease.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsItemRelease(Path<? extends SettingsItemRelease> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * QSettingsStock uses this to build its nested settingsItemRelease path, so expressions render
     * under the parent, as in settingsStock.settingsItemRelease.numberingPrefix.
     */
    public QSettingsItemRelease(PathMetadata metadata) {
        super(SettingsItemRelease.class, metadata);
    }

}
