/*
 * Injects five collaborators (the RxBus, the Model, a Context, Resources and a RecordedRepository)
 * into the fields of an existing BasePresenter of any view, parent and view model type.
 * injectMembers resolves each provider once per call and writes the result into the matching field
 * through the static inject methods, in a fixed order: bus, model, context, resources, recorded
 * repository. The inject methods are public and static, so a single field can be set without the
 * providers. Because the assignments are direct, the fields must stay visible to this package, and
 * a later call overwrites earlier values.
 */
package tv.melnolia.android.ui.base;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.common.data.repository.RecordedRepository;
import tv.melnolia.common.model.Model;
import tv.melnolia.common.model.rxbus.RxBus;

/**
 * Type parameters only mirror those of BasePresenter; nothing here depends on them, so one
 * injector shape serves every presenter subtype.
 */
public final class BasePresenter_MembersInjector<ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel> implements MembersInjector<BasePresenter<ViewType, Parent, ViewModel>> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<RecordedRepository> recordedRepositoryProvider;

  /**
   * Providers are stored as given and not resolved until injectMembers runs; null providers are
   * not checked here.
   */
  public BasePresenter_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<Model> modelProvider, Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<RecordedRepository> recordedRepositoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.modelProvider = modelProvider;
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.recordedRepositoryProvider = recordedRepositoryProvider;
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel> MembersInjector<BasePresenter<ViewType, Parent, ViewModel>> create(
      Provider<RxBus> rxBusProvider, Provider<Model> modelProvider, Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<RecordedRepository> recordedRepositoryProvider) {
    return new BasePresenter_MembersInjector<ViewType, Parent, ViewModel>(rxBusProvider, modelProvider, contextProvider, resourcesProvider, recordedRepositoryProvider);
  }

  @Override
  public void injectMembers(BasePresenter<ViewType, Parent, ViewModel> instance) {
    // Assignments happen one after another, so if a provider throws midway, the fields set before
    // it keep their new values and the later ones are untouched, leaving the presenter partly
    // injected.
    injectRxBus(instance, rxBusProvider.get());
    injectModel(instance, modelProvider.get());
    injectContext(instance, contextProvider.get());
    injectResources(instance, resourcesProvider.get());
    injectRecordedRepository(instance, recordedRepositoryProvider.get());
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel> void injectRxBus(
      BasePresenter<ViewType, Parent, ViewModel> instance, RxBus rxBus) {
    // Direct field write with no null check; passing null clears the bus reference.
    instance.rxBus = rxBus;
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel> void injectModel(
      BasePresenter<ViewType, Parent, ViewModel> instance, Model model) {
    instance.model = model;
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel> void injectContext(
      BasePresenter<ViewType, Parent, ViewModel> instance, Context context) {
    instance.context = context;
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel> void injectResources(
      BasePresenter<ViewType, Parent, ViewModel> instance, Resources resources) {
    // Resources is injected on its own and not derived from the context set just before.
    instance.resources = resources;
  }

  public static <ViewType extends BaseViewType<?>, Parent, ViewModel extends BaseViewModel> void injectRecordedRepository(
      BasePresenter<ViewType, Parent, ViewModel> instance,
      RecordedRepository recordedRepository) {
    // Last field set by injectMembers, so it is the one left unset if any earlier provider fails.
    instance.recordedRepository = recordedRepository;
  }
}
