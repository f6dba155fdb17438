/*
 * Defines query paths for SettingsTransaction, holding the same set of numbering columns as the
 * other numbering settings classes plus the base-model audit fields. Columns of its own are
 * registered through createString, createNumber and createBoolean under this path, while
 * createdAt, guid, updatedAt and version are aliases of the _super paths. The static
 * settingsTransaction instance is the usual starting point, and the metadata constructor lets
 * QSettingsPos place these paths under its settingsTransaction property.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QSettingsTransaction extends EntityPathBase<SettingsTransaction> {
    private static final long serialVersionUID = 280604632L;
    public static final QSettingsTransaction settingsTransaction = new QSettingsTransaction("settingsTransaction");
    /**
     * Has to come before the four fields that copy from it, or their initializers would read a
     * null reference during construction.
     */
    public final QBaseModel _super = new QBaseModel(this);
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final com.querydsl.core.types.dsl.ComparablePath<UUID> guid = _super.guid;
    public final com.querydsl.core.types.dsl.StringPath numberingDelimiter = createString("numberingDelimiter");
    public final com.querydsl.core.types.dsl.StringPath numberingPrefix = createString("numberingPrefix");
    public final com.querydsl.core.types.dsl.NumberPath<Integer> numberingSeqMinPlaces = createNumber("numberingSeqMinPlaces", Integer.class);
    /**
     * A Boolean wrapper path, so queries can test isNull as well as true or false.
     */
    public final com.querydsl.core.types.dsl.BooleanPath numberingShowYearLast = createBoolean("numberingShowYearLast");
    public final com.querydsl.core.types.dsl.StringPath numberingSuffix = createString("numberingSuffix");
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    public final com.querydsl.core.types.dsl.NumberPath<Integer> version = _super.version;

    public QSettingsTransaction(String variable) {
        super(SettingsTransaction.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the caller's concrete type and metadata instead of forcing SettingsTransaction.class,
     * so a subtype path stays typed as that subtype.
     */
    public QSettingsTransaction(Path<? extends SettingsTransaction> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsTransaction(PathMetadata metadata) {
        super(SettingsTransaction.class, metadata);
    }

}
