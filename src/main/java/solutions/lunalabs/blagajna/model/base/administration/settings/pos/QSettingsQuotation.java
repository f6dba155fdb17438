/*
 * Supplies query paths for the SettingsQuotation entity so that criteria on its numbering prefix,
 * suffix, delimiter, minimum sequence width and year-position flag can be written with type
 * checks. Base-model fields are exposed by copying them from _super, which is created on this
 * path, so a query sees one alias for all columns. Callers either use the static settingsQuotation
 * root or one of the constructors that bind the paths to their own variable or parent.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QSettingsQuotation extends EntityPathBase<SettingsQuotation> {
    private static final long serialVersionUID = -1456379642L;
    public static final QSettingsQuotation settingsQuotation = new QSettingsQuotation("settingsQuotation");
    /**
     * Declared ahead of the inherited field copies because Java runs field initializers top to
     * bottom and those copies dereference it.
     */
    public final QBaseModel _super = new QBaseModel(this);
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> createdAt = _super.createdAt;
    public final com.querydsl.core.types.dsl.ComparablePath<UUID> guid = _super.guid;
    public final com.querydsl.core.types.dsl.StringPath numberingDelimiter = createString("numberingDelimiter");
    public final com.querydsl.core.types.dsl.StringPath numberingPrefix = createString("numberingPrefix");
    /**
     * An Integer path, so comparisons such as goe or lt work on it and not only equality.
     */
    public final com.querydsl.core.types.dsl.NumberPath<Integer> numberingSeqMinPlaces = createNumber("numberingSeqMinPlaces", Integer.class);
    public final com.querydsl.core.types.dsl.BooleanPath numberingShowYearLast = createBoolean("numberingShowYearLast");
    public final com.querydsl.core.types.dsl.StringPath numberingSuffix = createString("numberingSuffix");
    public final com.querydsl.core.types.dsl.DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;
    public final com.querydsl.core.types.dsl.NumberPath<Integer> version = _super.version;

    /**
     * Creates an independent root; two roots with different variable names let one query join or
     * compare two quotation settings rows.
     */
    public QSettingsQuotation(String variable) {
        super(SettingsQuotation.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsQuotation(Path<? extends SettingsQuotation> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsQuotation(PathMetadata metadata) {
        super(SettingsQuotation.class, metadata);
    }

}
