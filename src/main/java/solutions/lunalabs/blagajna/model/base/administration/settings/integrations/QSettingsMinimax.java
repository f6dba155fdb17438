/*
 * Querydsl query type for SettingsMinimax, exposing its two string properties and the four
 * base-model paths as typed expressions for predicates and ordering. The base paths come from
 * _super, which is built around this instance.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.integrations;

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
 * QSettingsMinimax is a Querydsl query type for SettingsMinimax
 */
public class QSettingsMinimax extends EntityPathBase<SettingsMinimax> {

    private static final long serialVersionUID = 954716068L;

    /**
     * Default root path; its variable settingsMinimax is the alias used in queries.
     */
    public static final QSettingsMinimax settingsMinimax = new QSettingsMinimax("settingsMinimax");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Property names given to createString must match the fields in SettingsMinimax, since
     * Querydsl renders each path as that property.
     */
    public final StringPath ownBankId = createString("ownBankId");

    public final StringPath physicalBuyerId = createString("physicalBuyerId");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsMinimax(String variable) {
        super(SettingsMinimax.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so the new instance refers to the same
     * query node instead of starting a new alias.
     */
    public QSettingsMinimax(Path<? extends SettingsMinimax> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsMinimax(PathMetadata metadata) {
        super(SettingsMinimax.class, metadata);
    }

}
