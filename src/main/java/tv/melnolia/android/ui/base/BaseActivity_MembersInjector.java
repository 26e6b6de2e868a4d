/*
 * Fills the settingsRepository and model fields of an already constructed BaseActivity, for any
 * presenter and binding type. injectMembers takes one value from each provider and assigns it
 * straight to the field, settings repository first and model second. The static inject methods
 * each do one assignment, so other code can set a single field without the providers. The direct
 * writes require these fields to be accessible from this package.
 */
package tv.melnolia.android.ui.base;

import androidx.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.melnolia.common.data.repository.SettingsRepository;
import tv.melnolia.common.model.Model;

public final class BaseActivity_MembersInjector<P extends BasePresenter<?, ?, ?>, Binding extends ViewDataBinding> implements MembersInjector<BaseActivity<P, Binding>> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Model> modelProvider;

  public BaseActivity_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Model> modelProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.modelProvider = modelProvider;
  }

  public static <P extends BasePresenter<?, ?, ?>, Binding extends ViewDataBinding> MembersInjector<BaseActivity<P, Binding>> create(
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<Model> modelProvider) {
    return new BaseActivity_MembersInjector<P, Binding>(settingsRepositoryProvider, modelProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P, Binding> instance) {
    // If the settings provider throws, the model field is left untouched.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static <P extends BasePresenter<?, ?, ?>, Binding extends ViewDataBinding> void injectSettingsRepository(
      BaseActivity<P, Binding> instance, SettingsRepository settingsRepository) {
    // Plain assignment with no check; calling again replaces the earlier value and a null argument
    // clears the field.
    instance.settingsRepository = settingsRepository;
  }

  public static <P extends BasePresenter<?, ?, ?>, Binding extends ViewDataBinding> void injectModel(
      BaseActivity<P, Binding> instance, Model model) {
    // Same direct write as injectSettingsRepository, applied to the model field.
    instance.model = model;
  }
}
