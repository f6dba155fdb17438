/*
 * Provides typed query paths for SettingsCredit, covering its five numbering columns and the
 * createdAt, guid, updatedAt and version fields that come from the base model. Queries normally
 * start from the static settingsCredit root, and a parent path such as QSettingsPos builds a
 * nested instance through the metadata constructor. Every property path is made when the instance
 * is constructed, so no further setup is needed.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QSettingsCredit extends EntityPathBase<SettingsCredit> {
    private static final long serialVersionUID = -1574889025L;
    public static final QSettingsCredit settingsCredit = new QSettingsCredit("settingsCredit");
    /**
     * Must be declared before createdAt, guid, updatedAt and version, since those initializers
     * read its fields; being built on this keeps them on the credit alias.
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

    public QSettingsCredit(String variable) {
        super(SettingsCredit.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsCredit(Path<? extends SettingsCredit> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when this path hangs under a parent property, so its expressions are rooted at that
     * property rather than at a variable.
     */
    public QSettingsCredit(PathMetadata metadata) {
        super(SettingsCredit.class, metadata);
    }

}
