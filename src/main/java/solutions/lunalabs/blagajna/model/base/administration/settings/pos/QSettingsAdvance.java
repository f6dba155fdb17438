/*
 * Builds typed query paths for the SettingsAdvance entity, so queries can filter and sort on its
 * numbering columns and on the audit fields it inherits. Most queries use the shared static root
 * named settingsAdvance. The other constructors attach the same property paths under another
 * variable or under a parent path. The inherited fields are read from _super, which is built on
 * this instance, so they resolve to the same alias as the class's own columns.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QSettingsAdvance extends EntityPathBase<SettingsAdvance> {
    private static final long serialVersionUID = 557847164L;
    public static final QSettingsAdvance settingsAdvance = new QSettingsAdvance("settingsAdvance");
    /**
     * Built with this as parent, so the inherited paths copied below share this alias; it must
     * stay above them because field initializers run in textual order, and reading _super earlier
     * would throw a NullPointerException.
     */
    public final QBaseModel _super = new QBaseModel(this);
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final com.querydsl.core.types.dsl.ComparablePath<UUID> guid = _super.guid;
    public final com.querydsl.core.types.dsl.StringPath numberingDelimiter = createString("numberingDelimiter");
    public final com.querydsl.core.types.dsl.StringPath numberingPrefix = createString("numberingPrefix");
    public final com.querydsl.core.types.dsl.NumberPath<Integer> numberingSeqMinPlaces = createNumber("numberingSeqMinPlaces", Integer.class);
    public final com.querydsl.core.types.dsl.BooleanPath numberingShowYearLast = createBoolean("numberingShowYearLast");
    public final com.querydsl.core.types.dsl.StringPath numberingSuffix = createString("numberingSuffix");
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    public final com.querydsl.core.types.dsl.NumberPath<Integer> version = _super.version;

    public QSettingsAdvance(String variable) {
        super(SettingsAdvance.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's type and metadata, so the result is another view of that same alias,
     * not a new root.
     */
    public QSettingsAdvance(Path<? extends SettingsAdvance> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsAdvance(PathMetadata metadata) {
        super(SettingsAdvance.class, metadata);
    }

}
