/*
 * Querydsl path model for SettingsModule, exposing one BooleanPath for each module flag of the
 * entity plus the audit and identity properties inherited from the base model. Queries use the
 * static settingsModule root, or a new instance with its own variable name, to build predicates
 * such as settingsModule.pos.isTrue(). Because no relation paths exist here, the constructors take
 * no PathInits and simply pass the type and metadata to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsModule is a Querydsl query type for SettingsModule
 */
public class QSettingsModule extends EntityPathBase<SettingsModule> {

    private static final long serialVersionUID = 1061252824L;

    /**
     * Default root variable; create a second instance under another name when the same entity
     * appears twice in one query, as in a self-join.
     */
    public static final QSettingsModule settingsModule = new QSettingsModule("settingsModule");

    /**
     * Built on this path, so the inherited fields below resolve against the same variable as the
     * flags.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * Each flag path carries exactly the entity property name as a string, so renaming a property
     * without changing the string breaks queries only at run time.
     */
    public final BooleanPath assets = createBoolean("assets");

    public final BooleanPath companies = createBoolean("companies");

    public final BooleanPath construction = createBoolean("construction");

    public final BooleanPath controller = createBoolean("controller");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath crm = createBoolean("crm");

    public final BooleanPath customers = createBoolean("customers");

    public final BooleanPath employees = createBoolean("employees");

    public final BooleanPath groups = createBoolean("groups");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath hepal = createBoolean("hepal");

    public final BooleanPath home = createBoolean("home");

    public final BooleanPath library = createBoolean("library");

    public final BooleanPath liveSupport = createBoolean("liveSupport");

    public final BooleanPath offers = createBoolean("offers");

    public final BooleanPath offerToProject = createBoolean("offerToProject");

    public final BooleanPath pos = createBoolean("pos");

    public final BooleanPath processes = createBoolean("processes");

    public final BooleanPath projects = createBoolean("projects");

    public final BooleanPath reminders = createBoolean("reminders");

    public final BooleanPath scheduler = createBoolean("scheduler");

    public final BooleanPath stock = createBoolean("stock");

    public final BooleanPath transports = createBoolean("transports");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public final BooleanPath workOrders = createBoolean("workOrders");

    public final BooleanPath workTimes = createBoolean("workTimes");

    public QSettingsModule(String variable) {
        super(SettingsModule.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Used when this type is reached through another path; it keeps that path's metadata so the
     * property chain stays intact.
     */
    public QSettingsModule(Path<? extends SettingsModule> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsModule(PathMetadata metadata) {
        super(SettingsModule.class, metadata);
    }

}
