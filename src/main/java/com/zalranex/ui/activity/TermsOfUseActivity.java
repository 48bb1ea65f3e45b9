/*
 * Shows terms-of-use text passed in the launching intent under "termOfUse", rendered as HTML, or a
 * fixed Turkish default text when no such extra is present. The back button only closes the
 * screen.
 */
package com.zalranex.ui.activity;

import android.os.Bundle;
import android.text.Html;

import com.zalranex.BaseActivity;
import com.zalranex.binding.TermsOfUseBinding;

public class TermsOfUseActivity extends BaseActivity<TermsOfUseBinding> {

    /**
     * Stays null when the intent has no extras or no "termOfUse" key, and that null selects the
     * built-in default text below.
     */
    private String termsText = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TermsOfUseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bdl = getIntent().getExtras();

        if (bdl != null) {
            termsText = bdl.getString("termOfUse");
        }


        if (termsText != null) {
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N),
            // so older devices use the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                binding.tvKullanim.setText(Html.fromHtml(termsText, Html.FROM_HTML_MODE_COMPACT));
            } else {
                binding.tvKullanim.setText(Html.fromHtml(termsText));
            }
        } else {
            // The default is set as plain text, not parsed as HTML, so its \n sequences appear as
            // line and paragraph breaks.
            binding.tvKullanim.setText("\"Ödeme\" butonuna bastığınızda açıklanan bilgi ve koşulları kabul etmiş sayılırsınız.\n\nKredi kartı aracılığı ile gerçekleştirilen ödeme ilgili banka tarafından Tixora sistemi aracılığı ile online olarak gerçekleştirilmektedir.\n\nSistemimiz “Rabbit 128 bit SSL Sertifikası” ile güvenlik kapsamı içindedir. Ödeme sırasında kullanmış olduğunuz kredi kartınıza ait bilgiler sistemimiz üzerinde kaydedilmemektedir.\n\nÖdeme işlemine onay verdikten sonra lütfen sabırlı olunuz, işleminizin bankadan onayı zaman alabilir.\n\nSöz konusu sistem her hangi bir sorun nedeni ile işlemi gerçekleştiremiyorsa ödeme sayfası sonucunda ziyaretçimiz bu durumdan haberdar edilmektedir.\n\nÖdeme işlemi gerçekleştikten sonra siparişlerinizi iptal edilemez ya da değiştirilemez. Bu yüzden lütfen sepet içeriğinizi kontrol ettikten ve içeriğinden emin olduktan sonra işleminizi onaylayınız.\n\nGününde ve saatinde kullanılmayan biletler geçersiz olup, bilet bedeli ve hizmet bedeli iadesi ve/veya değişiklik yapılması mümkün değildir. Gün ve saatinde kullanılmayan biletlerin iadesi için Tixora’dan talepte bulunulamaz.\n\nEtkinliğin herhangi bir şekilde iptal edilmesinden firmamız sorumlu değildir. Ancak etkinlik iptali ya da etkinlik tarihinin ertelemesi gibi bilgiler bilet satın alırken kayıt etmiş olduğunuz telefon numaranız veya e-posta adresiniz üzerinden sizlere duyurulacaktır.\n\nSatın alınan etkinliklerin içerik ve görselleri anlaşmış olduğumuz organizatör firmalarca tarafımıza iletilmekte olup, iletildiği şekli ile sizlere sunulmaktadır. Etkinliklere ait içerik farklılıklarından ve görsellere ait telif haklarından kaynaklı sorunlarda firmamızın sorumluluğu bulunmamaktadır. Ayrıca etkinliklerin beklenen kalitesi ile ilgili bir garanti verilmemektedir.\n\nBilet satışlarıyla ilgili belirlenen hizmet bedelleri; bilet satışı yapılan organizatör ile yapılan sözleşmelerde belirlenmiştir. Bilet satın alınan etkinlikler için bilet değeri içinden veya bilet bedeli üzerine eklenecek şekilde hizmet bedeli alınmaktadır. Bilet satın alırken eğer varsa bilet bedeli üzerinden alınan bu bedelleri ödemeyi kabul etmiş sayılırsınız.\n\nBilet satın alma işlemi sırasında adınız, adresiniz, telefon numaranız, e-posta adresiniz, irtibat tercihleriniz gibi çeşitli bilgileri toplayabiliriz. Onay vererek bizimle paylaşacağınız bu bilgiler, başka hiçbir kişi ya da şirketle paylaşılmayacak, sadece ilgi alanlarınıza yönelik haber ve etkinlikler sunmak, sizi sitemizdeki yeniliklerden ve etkinliklerden haberdar etmek için kullanılacaktır.\n\nAmacımız sizlere kaliteli ve güvenli hizmet sunabilmektir. Görüş ve önerilerinizi info@tixora.example e-posta adresimiz üzerinden bize iletebilirsiniz.\n\n");
        }
        // Back finishes without setting a result, so the caller gets the default canceled result.
        binding.back.setOnClickListener(v -> {
            finish();
        });

    }


}
