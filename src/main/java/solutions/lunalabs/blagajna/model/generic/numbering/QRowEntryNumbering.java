/*
 * Exposes typed Querydsl paths for the properties of RowEntryNumbering, so repositories can filter
 * and sort numbering records, for instance by numberingSeq within one numberingSettingsForm. The
 * static rowEntryNumbering instance is the default root. Base-model properties come through
 * _super, which is built over this object before the inherited fields copy its paths.
 */
package solutions.lunalabs.blagajna.model.generic.numbering;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QRowEntryNumbering is a Querydsl query type for RowEntryNumbering
 */
public class QRowEntryNumbering extends EntityPathBase<RowEntryNumbering> {

    private static final long serialVersionUID = -2014342234L;

    public static final QRowEntryNumbering rowEntryNumbering = new QRowEntryNumbering("rowEntryNumbering");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath identification = createString("identification");

    /**
     * numberedAt and numberingSeq are Long paths matching the entity's primitive long fields, so
     * max() or desc() can locate the highest value.
     */
    public final NumberPath<Long> numberedAt = createNumber("numberedAt", Long.class);

    public final NumberPath<Long> numberingSeq = createNumber("numberingSeq", Long.class);

    public final StringPath numberingSettingsForm = createString("numberingSettingsForm");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Binds every path to a root variable of the given name. Comparing two rows of this entity in
     * one query needs two instances with different names.
     */
    public QRowEntryNumbering(String variable) {
        super(RowEntryNumbering.class, PathMetadataFactory.forVariable(variable));
    }

    public QRowEntryNumbering(Path<? extends RowEntryNumbering> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRowEntryNumbering(PathMetadata metadata) {
        super(RowEntryNumbering.class, metadata);
    }

}
